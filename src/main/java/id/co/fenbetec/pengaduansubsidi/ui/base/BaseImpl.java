/*
 * Base presenter holding the view, a repository, a scheduler provider and a CompositeDisposable
 * for subscriptions. attachView must come first: it stores the view and registers the presenter as
 * a lifecycle observer, so onDestroy disposes every subscription when the view is destroyed.
 */
package id.co.fenbetec.pengaduansubsidi.ui.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.androidnetworking.error.ANError;

import id.co.fenbetec.pengaduansubsidi.data.AppRepository;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.form.StringResolver;
import id.co.fenbetec.pengaduansubsidi.scheduler.AppSchedulerProvider;
import id.co.fenbetec.pengaduansubsidi.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseImpl<V extends BaseView> implements LifecycleObserver, Presenter<V> {
    private final String tag = getClass().getSimpleName();

    public final AppRepository dataManager = new DataRepository();
    protected final CompositeDisposable disposables = new CompositeDisposable();

    protected StringResolver stringUtils;
    public V view;
    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();

    /**
     * user and token are read once, at construction. They must stay declared after dataManager,
     * because field initializers run in order and dataManager would otherwise still be null here.
     */
    protected UserDto user = dataManager.getUser();
    protected String token = dataManager.getToken();

    public final V getView() {
        return this.view;
    }

    protected final StringResolver getStringUtils() {
        return this.stringUtils;
    }

    @Override
    public final void attachView(V v) {
        // The view must also implement LifecycleOwner, or the cast below throws
        // ClassCastException.
        this.view = v;
        ((LifecycleOwner) v).getLifecycle().addObserver(this);
    }

    @Override
    public final void setStringUtils(StringResolver stringResolver) {
        this.stringUtils = stringResolver;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // After dispose, anything later added to the CompositeDisposable is disposed immediately.
        this.disposables.dispose();
    }

    public final void handleUnauthorized() {
        this.dataManager.clear();
        this.view.showUnauthorizedDialog();
    }

    public final void handleError(Throwable th) {
        this.view.hideLoading();
        // An ANError with code 401 clears stored data and shows the unauthorized dialog; any other
        // error shows the generic error. The view must already be attached, or this throws
        // NullPointerException.
        if (!(th instanceof ANError)) {
            this.view.showUnexpectedError();
        } else if (((ANError) th).getErrorCode() == 401) {
            handleUnauthorized();
        } else {
            this.view.showUnexpectedError();
        }
    }
}

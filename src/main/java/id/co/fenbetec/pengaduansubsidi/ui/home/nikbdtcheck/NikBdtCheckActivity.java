/*
 * Runs a screen where the user enters one NIK and has it checked on the server. A submit click
 * runs the required-field validator, and the validator's callback passes the entered text to the
 * presenter. The presenter then calls back into this activity to show or hide the loading state on
 * the submit button and to show the server message in an info dialog. The presenter and validator
 * are created in onCreate, and the static getters throw if they are read before that. Every view
 * is found through getCachedView, which keeps a map from view id to view.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.nikbdtcheck;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.widget.ButtonLoading;
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NikBdtCheckActivity extends BaseActivity implements NikBdtCheckView {
    private NikBdtCheckPresenter presenter;
    private RequiredFieldValidator validator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nik_bdt_chek);
        ActivityUtilsKt.applyLightStatusBar(this);

        Toolbar toolbar = (Toolbar) this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        ActivityUtilsKt.setupToolbar(this, toolbar);
        // The presenter is attached to this activity before any click handler is set, so when
        // checkNik reports back it already has this view to call.
        this.presenter = new NikBdtCheckPresenterImpl();
        this.presenter.attachView(this);
        this.validator = new RequiredFieldValidator(this);
        this.validator.setCallback(new RequiredFieldValidator.ValidationCallback() {
            @Override
            public final void onValidated() {
                // The validator calls this back; it reads the NIK text as it is at that moment and
                // hands it to the presenter.
                NikBdtCheckActivity.getPresenter(NikBdtCheckActivity.this).checkNik(String.valueOf(((InputEditText)NikBdtCheckActivity.this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.et_nik)).getText()));
            }
        });
        // The NIK input is the only field this screen registers, so it alone decides whether
        // onValidated is reached.
        this.validator.addField((InputEditText)this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.et_nik));
        ((ButtonLoading)this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A click only starts validation; the server request is made from the onValidated
                // callback above.
                NikBdtCheckActivity.getValidator(NikBdtCheckActivity.this).validate();
            }
        });
    }

    @Override
    public final void showLoading() {
        ((ButtonLoading)this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.btn_submit)).setLoading(true);
    }

    @Override
    public final void hideLoading() {
        ((ButtonLoading)this.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.btn_submit)).setLoading(false);
    }

    @Override
    public final void showCheckResult(String msg) {
        // Intrinsics throws if msg is null, so a null server message never reaches the dialog.
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.showInfoDialog(msg);
    }

    /**
     * Static accessor used by the anonymous listeners; it throws
     * UninitializedPropertyAccessException if presenter has not been set yet, for example before
     * onCreate has run.
     */
    public static final NikBdtCheckPresenter getPresenter(NikBdtCheckActivity activity) {
        NikBdtCheckPresenter activityPresenter = activity.presenter;
        if( activity.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return activityPresenter;
    }

    /**
     * Same guard as getPresenter, applied to the validator field.
     */
    public static final RequiredFieldValidator getValidator(NikBdtCheckActivity activity) {
        RequiredFieldValidator activityValidator = activity.validator;
        if (activity.validator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("validator");
        }

        return activityValidator;
    }
    /**
     * Created on first use by getCachedView; maps a boxed view id to the View found for it.
     */
    private HashMap viewCache;

    @Override
    public final View getCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        // A missing entry and a stored null are both treated as a miss, so an id that is not in
        // the layout is searched again on every call.
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

}

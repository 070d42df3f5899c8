package id.co.fenbetec.pengaduansubsidi.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Results observed on the main scheduler arrive on the Android main thread, where views may be
 * touched.
 */
public final class AppSchedulerProvider implements SchedulerProvider {

  @Override
  public final Scheduler getIoScheduler() {
    Scheduler scheduler = Schedulers.io();
    Intrinsics.checkExpressionValueIsNotNull(scheduler, "Schedulers.io()");
    return scheduler;
  }

  @Override
  public final Scheduler getMainScheduler() {
    Scheduler scheduler = AndroidSchedulers.mainThread();
    Intrinsics.checkExpressionValueIsNotNull(scheduler, "AndroidSchedulers.mainThread()");
    return scheduler;
  }
}

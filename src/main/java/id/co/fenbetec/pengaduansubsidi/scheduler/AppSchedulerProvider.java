/*
 * Supplies RxJava's shared IO scheduler for background work and Android's main-thread scheduler
 * for handing results to views.
 */
package id.co.fenbetec.pengaduansubsidi.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AppSchedulerProvider implements SchedulerProvider {

  @Override
  public final Scheduler getIoScheduler() {
    return Schedulers.io();
  }

  @Override
  public final Scheduler getMainScheduler() {
    return AndroidSchedulers.mainThread();
  }
}

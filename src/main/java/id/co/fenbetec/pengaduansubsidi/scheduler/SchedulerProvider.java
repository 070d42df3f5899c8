/*
 * Abstracts the two schedulers so callers need not name concrete threads.
 */
package id.co.fenbetec.pengaduansubsidi.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

  Scheduler getIoScheduler();

  Scheduler getMainScheduler();
}

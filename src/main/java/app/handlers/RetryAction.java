/*
 * Reschedules its job through the uploader's work scheduler at one attempt past the stored one; as
 * a listener it only dereferences the event.
 */
package app.handlers;

import app.reflect.AnalyticsListener;
import jobs.Job;
import media.ProgressHolder;
import sync.SyncGuard;

/** Reschedules a job for its next attempt. */
public final class RetryAction implements SyncGuard.Section, ProgressHolder.ProgressListener {
  public final Object owner;
  public final Object job;
  public final int attempt;

  public RetryAction(int attempt, Object owner, Object job) {
    this.owner = owner;
    this.job = job;
    this.attempt = attempt;
  }

  @Override
  public final void onEvent(Object o) {
    ((AnalyticsListener) o).getClass();
  }

  @Override
  public final Object execute() {
    JobUploader scheduler = (JobUploader) this.owner;
    Job job = (Job) this.job;
    // A stored attempt of 2 schedules attempt 3.
    int nextAttempt = this.attempt + 1;
    scheduler.workScheduler.schedule(job, nextAttempt);
    return null;
  }
}

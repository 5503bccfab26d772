/*
 * Runs one delivery attempt for a job. It cleans the event store under the uploader's guard, then
 * uploads if a network is connected or queues a RetryAction under the guard if not. The completion
 * runnable is always called afterward. A SyncException raised in the try block reschedules the job
 * at attempt+1.
 */
package app.handlers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jobs.Job;
import jobs.JobImpl;
import store.EventStore;
import sync.SyncException;
import sync.SyncGuard;

/**
 * Uploads a job when the network is connected and otherwise queues a retry; a guard failure
 * reschedules the job for the next attempt.
 */
public final class ScheduledTask implements Runnable {
  public final Job job;
  public final int attempt;
  public final Runnable completion;
  public final JobUploader scheduler;

  public ScheduledTask(JobUploader scheduler, JobImpl job, int attempt, Runnable completion) {
    this.scheduler = scheduler;
    this.job = job;
    this.attempt = attempt;
    this.completion = completion;
  }

  @Override
  public final void run() {
    SyncGuard backgroundExecutor = scheduler.guard;
    try {
      try {
        EventStore wakeLocker = scheduler.eventStore;
        // Cleanup runs before the network check, so it happens whether or not the upload proceeds.
        backgroundExecutor.runCritical(() -> wakeLocker.cleanUp());
        ConnectivityManager manager =
            (ConnectivityManager) scheduler.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // A null active network counts as disconnected.
        boolean isNetworkConnected =
            activeNetworkInfo != null
                && activeNetworkInfo.isConnected();

        if (!isNetworkConnected) {
          backgroundExecutor.runCritical(new RetryAction(attempt, scheduler, job));
        } else {
          scheduler.upload(job, attempt);
        }
      } catch (SyncException e) {
        scheduler.workScheduler.schedule(job, attempt + 1);
      }
    } finally {
      // Completion still runs when another exception escapes.
      completion.run();
    }
  }
}

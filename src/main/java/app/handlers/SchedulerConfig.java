package app.handlers;

import com.google.auto.value.AutoValue;

import java.util.Map;
import java.util.Set;

import time.Clock;
import transport.Backend;

/** Clock and per-backend retry settings used to compute job delays. */
@AutoValue
public abstract class SchedulerConfig {

  public abstract Map<Backend, BackendConfig> getValues();

  public abstract Clock getClock();

  /** Retry settings for a single backend. */
  @AutoValue
  public abstract static class BackendConfig {

    /** Constraints that must be met before a job can start running. */
    public abstract Set<JobConstraint> getConstraints();

    /** Base backoff delay (in ms). */
    public abstract long getInitialBackoff();

    /** Upper bound (in ms) for the retry delay. */
    public abstract long getMaxBackoff();

    @AutoValue.Builder
    public abstract static class Builder {}
  }

  public final long computeNextDelay(Backend backend, long jobTs, int trailingAttempts) {
    long timeDiff = (jobTs - getClock().getTime());
    // backend must be a key of getValues(); there is no fallback config.
    BackendConfig backendConfig = getValues().get(backend);
    long initialBackoff = backendConfig.getInitialBackoff();
    // Values of 1 or less become 2, so on the second attempt the divisor is log 2 or more, never
    // zero or negative.
    long multiplier = initialBackoff > 1 ? initialBackoff : 2;
    // On the first attempt the log is of 0, the ratio is -0.0 and the factor becomes 1.
    double backoffFactor = Math.max(1.0D, Math.log(10000) / Math.log((multiplier) * (trailingAttempts - 1)));
    // Example: initialBackoff 1000 on the first attempt gives 3^0 * 1000 * 1 = 1000 ms.
    long delta = (long) (Math.pow(3, trailingAttempts - 1) * initialBackoff * backoffFactor);

    // Never less than the time left until jobTs, but maxBackoff caps both.
    return Math.min(Math.max(delta, timeDiff), backendConfig.getMaxBackoff());
  }

  public enum JobConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
  }
}

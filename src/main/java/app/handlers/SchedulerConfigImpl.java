/*
 * Concrete value holder for SchedulerConfig: the constructor rejects a null clock or null values,
 * the getters return the stored references, and equals, hashCode and toString work from both
 * fields.
 */
package app.handlers;

import java.util.Map;

import time.Clock;
import transport.Backend;

public final class SchedulerConfigImpl extends SchedulerConfig {
  public final Clock clock;
  public final Map<Backend, SchedulerConfig.BackendConfig> values;

  public SchedulerConfigImpl(Clock clock, Map<Backend, SchedulerConfig.BackendConfig> values) {
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public final Clock getClock() {
    return clock;
  }

  @Override
  public final Map<Backend, SchedulerConfig.BackendConfig> getValues() {
    return values;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SchedulerConfig with equal getClock() and getValues() results counts as equal, not just
    // this class.
    if (o instanceof SchedulerConfig) {
      SchedulerConfig that = (SchedulerConfig) o;
      return this.clock.equals(that.getClock())
          && this.values.equals(that.getValues());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    // Multiplying by 1000003 before each XOR makes field order matter, so swapping the two fields'
    // hash values generally changes the result.
    h$ *= 1000003;
    h$ ^= clock.hashCode();
    h$ *= 1000003;
    h$ ^= values.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "SchedulerConfig{"
        + "clock=" + clock + ", "
        + "values=" + values
        + "}";
  }

}

/*
 * Factory that returns w for requests whose raw type is exactly Calendar or GregorianCalendar, and
 * null for all other types. Matching is by class identity, so a further subclass of
 * GregorianCalendar gets null.
 */
package x9;

import java.util.Calendar;
import java.util.GregorianCalendar;

import json.a0_2;
import json.z;

public final class s_2 implements a0_2 {
  public final Class h = Calendar.class;
  public final Class v = GregorianCalendar.class;
  public final z w;

  public s_2(o_2.s adapter) {
    this.w = adapter;
  }

  @Override @SuppressWarnings("unchecked") // only safe because the adapter is for Calendar
  public final <T> z<T> create(u9.e gson, z9.a_2<T> type) {
    Class<? super T> rawType = type.a;
    return rawType == h || rawType == v
        ? (z<T>) w
        : null;
  }

  @Override public final String toString() {
    return "Factory[type=" + h.getName()
        + "+" + v.getName()
        + ",adapter=" + w + "]";
  }
}

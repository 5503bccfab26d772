/*
 * Factory for a whole type hierarchy. Any requested raw type that is h or a subtype of h gets a
 * wrapper around v, and any other type gets null. Writes pass straight to v. Reads check that a
 * non-null result is an instance of the requested type and throw x_2 otherwise.
 */
package x9;

import java.io.IOException;

import aa.a_2;
import aa.c_2;
import json.a0_2;
import json.x_2;
import json.z;

public final class t_2 implements a0_2 {
  public final Class h;
  public final z v;

  public t_2(Class baseType, z adapter) {
    this.h = baseType;
    this.v = adapter;
  }

  @SuppressWarnings("unchecked") // only safe because the adapter is for the hierarchy type
  @Override public final <T2> z<T2> create(u9.e gson, z9.a_2<T2> type) {
    final Class<? super T2> rawType = type.a;
    // isAssignableFrom holds when h is the raw type or one of its supertypes: with h as Number, a
    // request for Integer matches but a request for Object does not.
    if (!h.isAssignableFrom(rawType)) {
      return null;
    }
    return new z() {

      @Override public Object read(a_2 in) throws IOException {
        Object result = t_2.this.v.read(in);
        // Null passes through. If Integer was requested and v reads a Long, the read fails with
        // the names of both classes.
        if (result != null && !rawType.isInstance(result)) {
          throw new x_2("Expected a " + rawType.getName()
              + " but was " + result.getClass().getName());
        }
        return result;
      }

      @Override public void write(c_2 out, Object value) throws IOException {
        t_2.this.v.write(out, value);
      }
    };
  }

  @Override
  public final String toString() {
    return "Factory[typeHierarchy=" + h.getName()
        + ",adapter=" + v + "]";
  }
}

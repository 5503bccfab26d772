/*
 * Parses input from aa.a_2 through o_2$u.a and sorts each failure into an exception type: other
 * IOExceptions become u9.q_2, syntax and number errors become x_2. As its empty value it supplies
 * a new ObjectFactory.
 */
package app.reflect;

import java.io.EOFException;
import java.io.IOException;

import json.r_2;
import json.x_2;

import x9.o_2$u;

public final class ParserFactory implements AnalyticsListener {

    public static u9.p parse(aa.a_2 in) throws v1.c_2 {
        boolean lenient = true;
        try {
            in.n0(); // force an IOException if empty Reader
            // Once the first read succeeds, a later EOFException is wrapped in x_2 instead of
            // returning r_2.h.
            lenient = false;

            return o_2$u.a(in);
        } catch (EOFException e) {
            if (lenient) {
                return r_2.h;
            } else {
                throw new x_2(e);
            }
        } catch (aa.d_2 e) {
            throw new x_2(e);
        } catch (IOException e) {
            throw new u9.q_2(e);
        } catch (NumberFormatException e) {
            throw new x_2(e);
        }
    }

    @Override
    public Object createEmpty() {
        return new ObjectFactory<>();
    }
}

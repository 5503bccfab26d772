/*
 * Last-resort encoder that rejects every value reaching it by throwing s8.b_2 naming its class.
 */
package encoding;

public final class ThrowingEncoder implements s8.d_2 {
    @Override
    public final void a(Object val, Object context) {
        throw new s8.b_2("Couldn't find encoder for type " +
                         val.getClass().getCanonicalName());
    }
}

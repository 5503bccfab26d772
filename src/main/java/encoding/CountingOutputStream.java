/*
 * Measures how many bytes an encoding would produce without keeping them, so a length can be known
 * before the same bytes are written for real.
 */
package encoding;

import java.io.OutputStream;

// A pseudo-OutputStream that only counts bytes written to it - NOT
// thread-safe.
public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    @Override
    public final void write(int oneByte) {
        count++;
    }

    @Override
    public final void write(byte[] buffer) {
        count += buffer.length;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) {
        // The range check also rejects offset plus length overflowing to a negative sum, before
        // any bytes are counted.
        if (offset < 0 || offset > buffer.length || length < 0 ||
            (offset + length) > buffer.length || (offset + length) < 0) {
            throw new IndexOutOfBoundsException();
        }
        count += length;
    }
}

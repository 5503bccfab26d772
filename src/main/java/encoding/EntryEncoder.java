package encoding;

import java.io.IOException;
import java.util.Map;

// Encodes a map entry as its key field and its value field.
public final class EntryEncoder implements s8.d_2 {
    /**
     * Writes the key under field 1, then the value under field 2, through the given context.
     */
    @Override
    public final void a(Object obj, Object context) throws IOException {
        final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
        final s8.e ctx = (s8.e) context;
        ctx.d(ProtoWriter.KEY_FIELD, entry.getKey());
        ctx.d(ProtoWriter.VALUE_FIELD, entry.getValue());
    }
}

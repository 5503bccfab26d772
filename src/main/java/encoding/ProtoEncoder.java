/*
 * Holds the encoder tables and starts each encoding pass. Every call to encode builds a fresh
 * ProtoWriter over the given stream that shares these three maps and the fallback, then hands the
 * message to the encoder registered for Message.
 */
package encoding;

import model.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder {
    public static final class ProtoConfig implements t8.a_2<ProtoConfig> {
        public static final ThrowingEncoder FALLBACK_ENCODER = new ThrowingEncoder();
    }

    public final Map<Class<?>, s8.d_2<?>> objectEncoders;
    public final Map<Class<?>, s8.f_2<?>> valueEncoders;
    public final s8.d_2<Object> fallbackEncoder;

    public final void encode(Message message, ByteArrayOutputStream outputStream) throws IOException {
        final ProtoWriter writer = new ProtoWriter(outputStream, objectEncoders, valueEncoders, fallbackEncoder);
        // The lookup uses Message.class itself rather than the runtime class of message, so
        // subclasses go through this entry too. With no entry, s8.b_2 is thrown before anything is
        // written.
        final s8.d_2 encoder = objectEncoders.get(Message.class);
        if (encoder == null) {
            throw new s8.b_2("No encoder for " + Message.class);
        }
        encoder.a(message, writer);
    }

    public ProtoEncoder(final HashMap<Class<?>, s8.d_2<?>> objectEncoders,
                        final HashMap<Class<?>, s8.f_2<?>> valueEncoders,
                        final ThrowingEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}

package encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// ProtoWriter is an encoder that encodes messages in the protobuf binary format.
public final class ProtoWriter implements s8.e {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    // Map entries are written with the key as field 1 and the value as field 2.
    public static final s8.c_2 KEY_FIELD;
    public static final s8.c_2 VALUE_FIELD;
    public static final EntryEncoder ENTRY_ENCODER;
    /**
     * Swapped to a counting stream while encodeNested measures a nested message, then restored.
     */
    public OutputStream out;
    public final Map<Class<?>, s8.d_2<?>> objectEncoders;
    public final Map<Class<?>, s8.f_2<?>> valueEncoders;
    public final s8.d_2<Object> fallbackEncoder;
    public final EncodingContext context = new EncodingContext(this);

    static {
        ProtoTagImpl keyTag = new ProtoTagImpl(1);
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(ProtoTag.class, keyTag);
        // Copied into an unmodifiable map so the descriptor's properties cannot change after class
        // initialisation.
        KEY_FIELD = new s8.c_2("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
        ProtoTagImpl valueTag = new ProtoTagImpl(2);
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(ProtoTag.class, valueTag);
        VALUE_FIELD = new s8.c_2("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
        ENTRY_ENCODER = new EntryEncoder();
    }

    public ProtoWriter(ByteArrayOutputStream out,
                       Map<Class<?>, s8.d_2<?>> objectEncoders,
                       Map<Class<?>, s8.f_2<?>> valueEncoders,
                       s8.d_2<Object> fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Reads the tag number from the field's ProtoTag property and throws when the field has none.
     */
    public static int fieldNumber(s8.c_2 field) {
        final ProtoTag tag = (ProtoTag) field.b.get(ProtoTag.class);
        if (null != tag) {
            return ((ProtoTagImpl) tag).tag;
        }

        throw new s8.b_2("Field has no @Protobuf config");
    }

    // Encode an int, given a field descriptor, for a message. Returns this for
    // chaining. Skips value if it is the default value.
    @Override
    public final s8.e b(s8.c_2 field, int val) throws IOException {
        encodeInt(field, val, true);
        return this;
    }

    // Encode a long, given a field descriptor, for a message. Returns this for
    // chaining. Skips value if it is the default value.
    @Override
    public final s8.e a(s8.c_2 field, long val) throws IOException {
        if (val != 0) {
            final ProtoTag tag = (ProtoTag) field.b.get(ProtoTag.class);
            if (null != tag) {
                final int key = ((ProtoTagImpl) tag).tag << 3; // Wire type is always varint for both int and long.
                // Example: tag 3 gives key 24, written as the single byte 0x18.
                writeVarint32(key);
                writeVarint64(val);
            } else {
                throw new s8.b_2("Field has no @Protobuf config");
            }
        }

        return this;
    }

    // Encode boolean value, a boolean is represented as 0 for false, 1 for
    // true. Skips value if it is the default value.
    @Override
    public final s8.e c(s8.c_2 field, boolean val) throws IOException {
        encodeInt(field, val ? 1 : 0, true);
        return this;
    }

    @Override
    public final s8.e d(s8.c_2 field, Object val) throws IOException {
        encodeValue(field, val, true);
        return this;
    }

    public final ProtoWriter encodeValue(s8.c_2 field,
                                         Object val,
                                         boolean skipDefault) throws IOException {
        // Null is never written, even with skipDefault false, so null elements of a collection
        // leave no trace.
        if (val == null) {
            return this;
        }
        if (val instanceof CharSequence) {
            final CharSequence seq = (CharSequence) val;
            if (skipDefault && seq.length() == 0) {
                return this;
            }

            // Wire type 2 means length-delimited. The length is the UTF-8 byte count, not the
            // character count, so "é" counts as 2.
            final int key = (fieldNumber(field) << 3) | 2;
            writeVarint32(key);
            final byte[] bytes = seq.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            out.write(bytes);
            return this;
        }

        // Write collection by writing each element individually using the same
        // tag.
        if (val instanceof Collection) {
            for (Object nested : (Collection<?>) val) {
                // Elements pass skipDefault false, so zero or empty elements are still written.
                encodeValue(field, nested, false);
            }
            return this;
        }

        // A Map is written as one nested entry per mapping, all with the same
        // tag, in the map's iteration order.
        if (val instanceof Map) {
            for (Map.Entry<?, ?> nested : ((Map<?, ?>) val).entrySet()) {
                // Entries pass skipDefault false, so an entry whose key and value are both skipped
                // is still written with length 0.
                encodeNested(ENTRY_ENCODER, field, nested, false);
            }
            return this;
        }

        // Doubles are encoded as fixed64 type.
        if (val instanceof Double) {
            final double doubleVal = (Double) val;
            // -0.0 equals 0 here, so it is skipped like 0. NaN is never equal to 0, so it is
            // always written.
            if (!skipDefault || doubleVal != 0) {
                final int key = (fieldNumber(field) << 3) | 1;
                writeVarint32(key);
                out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleVal).array());
            }
            return this;
        }

        // Floats are encoded as fixed32 types (wire type=5).
        if (val instanceof Float) {
            final float floatVal = (Float) val;
            if (!skipDefault || floatVal != 0) {
                final int key = (fieldNumber(field) << 3) | 5;
                writeVarint32(key);
                out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatVal).array());
            }
            return this;
        }

        // Number is the base type for all other java number types.
        if (val instanceof Number) {
            // Narrowed to long, so a BigDecimal loses its fraction and a BigInteger keeps only its
            // low 64 bits.
            final long longVal = ((Number) val).longValue();
            if (!skipDefault || longVal != 0) {
                final ProtoTag tag = (ProtoTag) field.b.get(ProtoTag.class);
                if (null != tag) {
                    final int key = ((ProtoTagImpl) tag).tag << 3; // varint encoding
                    writeVarint32(key);
                    writeVarint64(longVal);
                } else {
                    throw new s8.b_2("Field has no @Protobuf config");
                }
            }
            return this;
        }

        // Boolean is represented as 0 for false, 1 for true.
        if (val instanceof Boolean) {
            encodeInt(field, ((Boolean) val).booleanValue() ? 1 : 0, skipDefault);
            return this;
        }

        // Length-delimited like strings, but written as is, with no charset conversion.
        if (val instanceof byte[]) {
            final byte[] bytes = (byte[]) val;
            if (!skipDefault || bytes.length != 0) {
                final int key = (fieldNumber(field) << 3) | 2;
                writeVarint32(key);
                writeVarint32(bytes.length);
                out.write(bytes);
            }
            return this;
        }

        // Object types
        final s8.d_2 objectEncoder = objectEncoders.get(val.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, field, val, skipDefault);
            return this;
        }

        // Value Types
        final s8.f_2 valueEncoder = valueEncoders.get(val.getClass());
        if (valueEncoder != null) {
            // One context object serves every value encoder, so its fields are reset before each
            // call.
            context.nested = false;
            context.field = field;
            context.skipDefault = skipDefault;
            valueEncoder.a(val, context);
            return this;
        }

        // Try enums
        if (val instanceof ProtoEnum) {
            final ProtoEnum protoEnum = (ProtoEnum) val;
            encodeInt(field, protoEnum.getNumber(), true);
            return this;
        }
        if (val instanceof Enum) {
            // Uses the ordinal, so reordering the constants changes the encoded numbers.
            encodeInt(field, ((Enum) val).ordinal(), true);
            return this;
        }

        // Fallback to serializing as a message
        encodeNested(fallbackEncoder, field, val, skipDefault);
        return this;
    }

    // Protobuf requires nested objects to be prefixed with their length. So the
    // nested object is first encoded into a counting stream to measure its
    // size, then the tag and size are written, then it is encoded again.
    public final void encodeNested(s8.d_2 encoder, s8.c_2 field, Object val,
                                   boolean skipDefault) throws IOException {
        final CountingOutputStream countingStream = new CountingOutputStream();
        final OutputStream previous = out;
        long size;

        // The finally restores the real stream even if the encoder throws, so later writes never
        // land in the counter.
        try {
            out = countingStream;
            encoder.a(val, this);
            out = previous;
            size = countingStream.count;
        } finally {
            out = previous;
            countingStream.close();
        }

        // An empty nested message is dropped only when skipDefault is set.
        if (skipDefault && size == 0) {
            return;
        }

        final int key = (fieldNumber(field) << 3) | 2; // length delimited tag (always, even for ints)
        writeVarint32(key);
        // Example: a nested size of 300 is written as the bytes 0xAC 0x02.
        writeVarint64(size);
        // Second, real pass. The encoder must produce the same bytes both times or the length
        // prefix will not match.
        encoder.a(val, this);
    }

    public final void encodeInt(s8.c_2 field, int val,
                                boolean skipDefault) throws IOException {
        if (skipDefault && val == 0) {
            return;
        }
        final ProtoTag tag = (ProtoTag) field.b.get(ProtoTag.class);
        if (null != tag) {
            final int key = ((ProtoTagImpl) tag).tag << 3; // wire-type is always 0 for int types
            writeVarint32(key);
            writeVarint32(val);
        } else {
            throw new s8.b_2("Field has no @Protobuf config");
        }
    }

    /**
     * Seven bits per byte, high bit set while more follow. The unsigned shift always reaches zero.
     * Example: 150 becomes 0x96 0x01.
     */
    public final void writeVarint32(int val) throws IOException {
        while (true) {
            int bits = val & 0x7F;
            val >>>= 7;
            if (val == 0) {
                out.write(bits);
                break;
            }
            else {
                out.write(bits | 0x80);
            }
        }
    }

    /**
     * A negative long takes ten bytes, because the unsigned shift needs ten rounds to reach zero.
     */
    public final void writeVarint64(long val) throws IOException {
        while (true) {
            // Idea: extract least significant 7 bits using bitwise AND.
            int bits = ((int) val) & 0x7F;
            val >>>= 7;
            if (val == 0) {
                out.write(bits);
                break;
            }
            else {
                out.write(bits | 0x80);
            }
        }
    }
}

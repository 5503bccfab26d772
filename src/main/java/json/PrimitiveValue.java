/*
 * JSON tree node holding one primitive: a Boolean, a Number or a String, with a Character stored
 * as a one-character String. Every constructor goes through setValue, which rejects other types.
 * Accessors convert between representations on demand, parsing strings into numbers or booleans,
 * and equals and hashCode treat integral numbers by long value and other numbers by double value,
 * so a node holding Integer 1 equals one holding Long 1 and both hash alike.
 */
package json;

import app.reflect.LazyNumber;
import app.util.AppUtils;
import java.math.BigInteger;

public final class PrimitiveValue extends JsonNode {
    /**
     * Matched with isAssignableFrom against the value's class; numbers, strings and characters are
     * handled before this list is used, so in practice it admits Boolean.
     */
    public static final Class<?>[] PRIMITIVE_TYPES = {
        Integer.TYPE,
        Long.TYPE,
        Short.TYPE,
        Float.TYPE,
        Double.TYPE,
        Byte.TYPE,
        Boolean.TYPE,
        Character.TYPE,
        Integer.class,
        Long.class,
        Short.class,
        Float.class,
        Double.class,
        Byte.class,
        Boolean.class,
        Character.class
    };
    /**
     * A Boolean, Number or String once set; a String of digits stays a String until getAsNumber
     * wraps it.
     */
    public Object value;

    public PrimitiveValue(Boolean valBool) {
        setValue(valBool);
    }

    public PrimitiveValue(Number valNumber) {
        setValue(valNumber);
    }

    public PrimitiveValue(Object valObj) {
        setValue(valObj);
    }

    public PrimitiveValue(String valStr) {
        setValue(valStr);
    }

    /**
     * Only the stored type decides: BigInteger, Long, Integer, Short and Byte are integral, while
     * a String of digits or a Double holding 3.0 is not.
     */
    public static boolean isIntegral(PrimitiveValue primitiveValue) {
        Object value = primitiveValue.value;
        if (!(value instanceof Number)) {
            return false;
        }
        Number number = (Number) value;
        if (!(number instanceof BigInteger) && !(number instanceof Long) && !(number instanceof Integer) && !(number instanceof Short)) {
            return number instanceof Byte;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PrimitiveValue.class != obj.getClass()) {
            return false;
        }
        PrimitiveValue primitiveValue = (PrimitiveValue) obj;
        if (this.value == null) {
            return primitiveValue.value == null;
        }
        if (isIntegral(this) && isIntegral(primitiveValue)) {
            // Integral pairs compare by long value, so Short 5 and BigInteger 5 are equal; a
            // BigInteger beyond the long range keeps only its low 64 bits in longValue.
            return getAsNumber().longValue() == primitiveValue.getAsNumber().longValue();
        }
        Object obj2 = this.value;
        if (!(obj2 instanceof Number) || !(primitiveValue.value instanceof Number)) {
            // Non-numbers, and a number against a non-number, use the value's own equals, so the
            // String "1" does not equal the Number 1.
            return obj2.equals(primitiveValue.value);
        }
        double doubleValue = getAsNumber().doubleValue();
        double doubleValue2 = primitiveValue.getAsNumber().doubleValue();
        // Remaining number pairs compare as doubles with NaN equal to NaN: 2.5f equals 2.5, and
        // Integer 3 equals Double 3.0.
        if (doubleValue != doubleValue2 && (!Double.isNaN(doubleValue) || !Double.isNaN(doubleValue2))) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean getAsBoolean() {
        Object obj = this.value;
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue();
        }
        // Strings go through Boolean.parseBoolean, so only "true" in any case gives true; a Number
        // gives false because its text is never "true".
        return Boolean.parseBoolean(getAsString());
    }

    @Override
    public final int getAsInt() {
        // A String or Boolean is parsed with Integer.parseInt, which throws NumberFormatException
        // for anything but a plain integer, "true" included.
        return this.value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public final long getAsLong() {
        return this.value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    public final Number getAsNumber() {
        Object obj = this.value;
        // A String becomes a LazyNumber over the same text; a Boolean value fails this cast with
        // ClassCastException.
        return obj instanceof String ? new LazyNumber((String) obj) : (Number) obj;
    }

    @Override
    public final String getAsString() {
        Object obj = this.value;
        if (obj instanceof Number) {
            return getAsNumber().toString();
        }
        if (obj instanceof Boolean) {
            return ((Boolean) obj).toString();
        }
        return (String) obj;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits;
        if (this.value == null) {
            // 31 is the hash for a null value.
            return 31;
        }
        if (isIntegral(this)) {
            doubleToLongBits = getAsNumber().longValue();
        } else {
            Object obj = this.value;
            if (!(obj instanceof Number)) {
                return obj.hashCode();
            }
            doubleToLongBits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds the 64 bits into 32 as Long.hashCode does: Long 1 and Integer 1 both hash to 1.
        return (int) ((doubleToLongBits >>> 32) ^ doubleToLongBits);
    }

    public final void setValue(Object obj) {
        if (obj instanceof Character) {
            // A char becomes a one-character String, so 'a' and "a" give equal nodes.
            obj = String.valueOf(((Character) obj).charValue());
        } else {
            boolean accepted = true;
            // Besides numbers, only strings, primitive types and their wrappers are accepted.
            if (!(obj instanceof Number)) {
                boolean supported = obj instanceof String;
                if (!supported) {
                    Class<?> cls = obj.getClass();
                    for (Class<?> cls2 : PRIMITIVE_TYPES) {
                        if (cls2.isAssignableFrom(cls)) {
                            supported = true;
                            break;
                        }
                    }
                }
                if (!supported) {
                    accepted = false;
                }
            }
            // Throws if the value is none of the accepted types; a null argument fails earlier, at
            // getClass, with NullPointerException.
            AppUtils.checkArgument(accepted);
        }
        this.value = obj;
    }
}

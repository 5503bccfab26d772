package reflect.typeliteral;

import app.reflect.TypeUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T}. Clients create a subclass of this class,
 * which enables retrieval of the type information at runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <pre>
 * TypeLiteral&lt;List&lt;String&gt;&gt; list = new TypeLiteral&lt;List&lt;String&gt;&gt;() {};
 * </pre>
 *
 * <p>The constructed type literal captures {@code List<String>}'s type
 * parameter using reflection.
 */
public class TypeLiteral<T> {

    /**
     * Upper bound of the canonical type; the unchecked cast below is unverified.
     */
    public final Class<? super T> rawType;
    public final Type type;
    /**
     * Cached once, since the type is fixed after construction.
     */
    public final int hash;

    /**
     * Constructs a type literal. Derives represented class from type
     * parameter.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     */
    @SuppressWarnings("unchecked")
    public TypeLiteral() {
        // Only the immediate superclass is read. The literal must subclass TypeLiteral directly,
        // or the first type argument of its own parent is taken instead.
        Type superclass = getClass().getGenericSuperclass();
        // A Class here means no type argument was given, as with a raw anonymous subclass or a
        // plain new TypeLiteral<X>(), whose superclass is Object.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Index 0 is T when TypeLiteral is the direct parent, because it declares one type
        // parameter.
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        this.type = TypeUtil.canonicalize(type);
        this.rawType = (Class<? super T>) TypeUtil.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    /**
     * Constructs a type literal manually.
     */
    @SuppressWarnings("unchecked")
    public TypeLiteral(Type type) {
        type.getClass(); // throws NullPointerException on null
        this.type = TypeUtil.canonicalize(type);
        this.rawType = (Class<? super T>) TypeUtil.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    /**
     * Final so that two different anonymous subclasses for the same type compare equal by type,
     * not by class.
     */
    @Override public final boolean equals(Object o) {
        return o instanceof TypeLiteral
                && TypeUtil.typeEquals(type, ((TypeLiteral<?>) o).type);
    }

    @Override public final int hashCode() {
        return hash;
    }

    @Override public final String toString() {
        return TypeUtil.typeToString(type);
    }
}

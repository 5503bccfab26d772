/*
 * Holds either one non-null value or none at all. The one-argument constructor rejects null, and
 * the no-argument constructor builds an empty instance. getValue() throws when the instance is
 * empty, so callers check isPresent() first.
 */
package app.util2;

import java.util.NoSuchElementException;

public final class Optional<T> {

    public final T value;

    public Optional(T value) {
        if (value == null) {
            // Passing null throws, so a present value is never null.
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    public Optional() {
        this.value = null;
    }

    public final T getValue() {
        if (value == null) {
            // An empty instance throws NoSuchElementException instead of returning null.
            throw new NoSuchElementException("No value present");
        }
        return this.value;
    }

    public final boolean isPresent() {
        return value != null;
    }

}

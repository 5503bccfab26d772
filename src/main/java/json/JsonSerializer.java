package json;

import java.lang.reflect.Type;

/**
 * Converts a value of type {@code T} into a JSON tree.
 */
public interface JsonSerializer<T> {
    /**
     * Returns the JSON tree for src. typeOfSrc is the type src is serialized as.
     */
    JsonNode serialize(T src, Type typeOfSrc, InsetsAnimationCallback context);
}

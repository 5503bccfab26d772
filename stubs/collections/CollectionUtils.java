// Stand-in for collections.CollectionUtils, an invented name for a Kotlin standard-library internal
// (kotlin.collections.CollectionsKt.collectionSizeOrDefault) that the video picker sheet's adapter calls.
package collections;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size to give a list built from this one: its size, or 10 when it is not a collection. */
    public static int sizeOf(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}

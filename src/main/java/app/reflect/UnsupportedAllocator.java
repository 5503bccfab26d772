/*
 * Allocator that rejects every request with UnsupportedOperationException naming the requested
 * class.
 */
package app.reflect;

public final class UnsupportedAllocator extends ObjectAllocator {

    @Override
    public final <T> T allocate(Class<T> rawType) {
        throw new UnsupportedOperationException("Cannot allocate " + rawType);
    }
}

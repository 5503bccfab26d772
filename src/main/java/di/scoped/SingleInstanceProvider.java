/*
 * Wraps a provider so that, once its get returns, every later call shares that one result. The
 * volatile instance field starts at the UNINITIALIZED sentinel, which lets the fast path skip
 * locking once a value is set. The check is repeated under the lock so that two racing threads do
 * not both call the provider.
 */
package di.scoped;

import androidx.annotation.NonNull;

import app.perf.inject.PerfTrackerFactory;

public final class SingleInstanceProvider<T> implements bc.a_2<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile bc.a_2<T> provider;

    public SingleInstanceProvider(PerfTrackerFactory provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public final T get() {
        Object local = instance;
        Object unInitializedValue = UNINITIALIZED;
        if (local == unInitializedValue) {
            synchronized (this) {
                local = this.instance;
                if (local == unInitializedValue) {
                    local = this.provider.get();
                    // synchronized is reentrant, so if provider.get calls back into this get on
                    // the same thread, the inner call may already have stored a value; a different
                    // outer result then throws.
                    boolean initialized = this.instance != unInitializedValue;
                    if (initialized && this.instance != local) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + this.instance + " & " + local + ". This is likely "
                                + "due to a circular dependency.");
                    }
                    this.instance = local;
                    // Releases the provider once a value is stored. If provider.get throws
                    // instead, instance stays UNINITIALIZED and the next call tries again.
                    this.provider = null;
                }
            }
        }
        return ((T) local);
    }
}

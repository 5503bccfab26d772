/*
 * Computes values on demand for a store that passes 20 to its base constructor, using the owning
 * CardLinkBinding. For a key, a asks the binding to restore it from a non-null cached value or
 * else to load it. It then reads the matching entry back from the binding's store.
 */
package app.store;

import com.google.android.gms.internal.measurement.db_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.p2_2;

import java.util.LinkedHashMap;

public final class LruCache extends r.f_2 {
    public final CardLinkBinding owner;

    @Override
    public final Object a(Object arg) {
        String key = (String) arg;
        n5.i_2.c(key);
        CardLinkBinding cardLinkBinding = this.owner;
        cardLinkBinding.prepare();
        n5.i_2.c(key);
        db_2.c();
        Config config = cardLinkBinding.host.config;
        PlainBinding<Boolean> plainBinding = ServiceFlags.flag;
        m0_2 entry = null;
        // When the flag is off or the key is invalid, the method returns null.
        if (config.isEnabled(null, plainBinding) && cardLinkBinding.isValid(key)) {
            if (cardLinkBinding.cache.containsKey(key) && cardLinkBinding.cache.getOrDefault(key, null) != null) {
                cardLinkBinding.restore(key, (p2_2) cardLinkBinding.cache.getOrDefault(key, null));
            } else {
                cardLinkBinding.load(key);
            }
            r.f_2 store = cardLinkBinding.store;
            LinkedHashMap map;
            // Copy the entries while holding the cache's lock.
            synchronized (store) {
                map = new LinkedHashMap<>(store.a);
            }
            // The lookup runs on the copy, outside the lock, and gives null when the store has no
            // entry for the key.
            entry = (m0_2) map.get(key);
        }
        return entry;
    }

    public LruCache(CardLinkBinding cardLinkBinding) {
        super(20);
        this.owner = cardLinkBinding;
    }
}

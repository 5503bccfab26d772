/*
 * Holds one cached string with its detail and creation time, a mutable used flag, and an optional
 * persistent flag with an expiry time.
 */
package app.store;

public final class CacheEntry {
    public final String value;
    public final String detail;
    public final long createdAt;
    public boolean used;
    public final boolean persistent;
    public final long expiresAt;

    public CacheEntry(String str, String detail, long j) {
        // The three-argument form makes a non-persistent entry with expiresAt 0.
        this(str, detail, j, false, 0L);
    }

    public CacheEntry(String str, String detail, long j, boolean z, long j2) {
        this.value = str;
        this.detail = detail;
        this.createdAt = j;
        this.used = false;
        this.persistent = z;
        this.expiresAt = j2;
    }
}

/*
 * Reads from the size-limited cache first and falls back to the weak store on a miss; put writes
 * only to the size-limited cache.
 */
package unnamed;

import android.graphics.Bitmap;

public final class CacheWrapper {
    public final SizeLimitedCache cache;
    public final CacheStore store;

    public CacheWrapper(SizeLimitedCache cache, CacheStore store) {
        this.cache = cache;
        this.store = store;
    }

    public Bitmap get(Object key) {
        Bitmap bitmap = cache.get(key);
        return bitmap != null ? bitmap : store.get(key);
    }

    public void put(Object key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}

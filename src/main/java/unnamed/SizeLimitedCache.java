package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/** A memory cache limited by the bitmaps' byte size; what it evicts goes to the store. */
public final class SizeLimitedCache extends LruCache<Object, Bitmap> {
    public final CacheStore store;

    public SizeLimitedCache(long maxBytes, CacheStore store) {
        // The limit counts bytes because sizeOf reports bytes.
        super((int) maxBytes);
        this.store = store;
    }

    @Override
    protected int sizeOf(Object key, Bitmap value) {
        // Counts the bitmap's whole allocation, which can exceed its current pixels after
        // reconfiguration.
        return value.getAllocationByteCount();
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Bitmap oldValue, Bitmap newValue) {
        // Only evictions for space reach the store; remove() and replacement by put() do not.
        if (evicted) store.put(key, oldValue);
    }
}

/*
 * Maps keys to bitmaps through weak references, so the garbage collector may drop any bitmap; both
 * methods lock the instance.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/** Keeps bitmaps that left the memory cache, weakly. */
public final class CacheStore {
    private final HashMap<Object, WeakReference<Bitmap>> entries = new HashMap<>();

    public synchronized void put(Object key, Bitmap bitmap) {
        entries.put(key, new WeakReference<>(bitmap));
    }

    public synchronized Bitmap get(Object key) {
        WeakReference<Bitmap> ref = entries.get(key);
        // Null both for an unknown key and for a bitmap that has already been collected.
        return ref == null ? null : ref.get();
    }
}

/*
 * Shares one Paint that filters bitmaps when they are drawn scaled.
 */
package unnamed;

import android.graphics.Paint;

public final class Paints {
    public static final Paint DEFAULT = new Paint(Paint.FILTER_BITMAP_FLAG);
}

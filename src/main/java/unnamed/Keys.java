package unnamed;

import android.graphics.Bitmap;

/**
 * Option keys and their defaults; CommonExtensions.getOption returns the default when a
 * DecodeOptions map lacks the key.
 */
public final class Keys {
    /**
     * The default is null, so an unset color space reads as null.
     */
    public static final OptionKey COLOR_SPACE = new OptionKey(null);
    public static final OptionKey PREMULTIPLIED = new OptionKey(true);
    public static final OptionKey CONFIG = new OptionKey(Bitmap.Config.ARGB_8888);
    public static final OptionKey ALLOW_RGB565 = new OptionKey(false);
    public static final OptionKey DIMENSIONS = new OptionKey(new Dimensions(SizeDimension.UNDEFINED, SizeDimension.UNDEFINED));
}

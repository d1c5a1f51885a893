package unnamed;

public final class Sizes {
    /** The requested size, the source's side where undefined: width in the high 32 bits, height in the low. */
    public static long computeSize(int srcWidth, int srcHeight, Dimensions size, ScaleMode scale, Dimensions max) {
        // A PixelSize side is used as given; any other side falls back to the source's side.
        long width = size.width instanceof PixelSize ? ((PixelSize) size.width).px : srcWidth;
        long height = size.height instanceof PixelSize ? ((PixelSize) size.height).px : srcHeight;
        // Masking keeps a negative height from filling the width's bits; e.g. width 3 and height 4
        // give 0x0000000300000004.
        return (width << 32) | (height & 0xFFFFFFFFL);
    }

    public static int toInt(double value) {
        // Rounds half up, e.g. 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }
}

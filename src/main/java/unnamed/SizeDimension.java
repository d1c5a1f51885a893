package unnamed;

/** One side of a requested size; UNDEFINED takes the source's side. */
public class SizeDimension {
    /**
     * Sizes uses the source's side for any side that is not a PixelSize, including this one.
     */
    public static final SizeDimension UNDEFINED = new SizeDimension();
}

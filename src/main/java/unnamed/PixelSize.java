/*
 * A size dimension fixed to a pixel count, which Sizes.computeSize reads.
 */
package unnamed;

public final class PixelSize extends SizeDimension {
    public final int px;

    public PixelSize(int px) {
        this.px = px;
    }
}

/*
 * A width and a height, each a SizeDimension that may be UNDEFINED, as the DIMENSIONS default in
 * Keys shows.
 */
package unnamed;

public final class Dimensions {
    public final SizeDimension width;
    public final SizeDimension height;

    public Dimensions(SizeDimension width, SizeDimension height) {
        this.width = width;
        this.height = height;
    }
}

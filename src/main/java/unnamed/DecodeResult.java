/*
 * Pairs a decoded image with a flag telling whether the decode was sampled.
 */
package unnamed;

public final class DecodeResult {
    public final ImageWrapper image;
    public final boolean isSampled;

    public DecodeResult(ImageWrapper image, boolean isSampled) {
        this.image = image;
        this.isSampled = isSampled;
    }
}

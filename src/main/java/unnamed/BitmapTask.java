/*
 * Groups the decode options, the image source and the EXIF owner of one bitmap decode; all three
 * fields are final.
 */
package unnamed;

public final class BitmapTask {
    public final DecodeOptions options;
    public final Object source;
    public final Object exifOwner;

    public BitmapTask(DecodeOptions options, Object source, Object exifOwner) {
        this.options = options;
        this.source = source;
        this.exifOwner = exifOwner;
    }
}

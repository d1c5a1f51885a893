/*
 * Reads the orientation tag of an ExifStream with ExifInterface and caches it.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/** Reads the EXIF orientation once. */
public final class ExifReader {
    private final ExifStream stream;
    /**
     * -1 means not read yet; once it is set, later calls return it without touching the stream.
     */
    private int orientation = -1;

    public ExifReader(ExifStream stream) {
        this.stream = stream;
    }

    public int readOrientation() throws IOException {
        if (orientation < 0) {
            // ORIENTATION_NORMAL is the value when the tag is missing.
            orientation = new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        return orientation;
    }
}

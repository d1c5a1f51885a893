package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream that the EXIF reader reads. */
public final class ExifStream extends FilterInputStream {
    public ExifStream(InputStream in) {
        super(in);
    }
}

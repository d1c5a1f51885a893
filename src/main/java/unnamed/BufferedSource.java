package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** The bytes of an image. */
public final class BufferedSource extends BufferedInputStream {
    public BufferedSource(InputStream in) {
        super(in);
    }
}

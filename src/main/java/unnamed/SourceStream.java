/*
 * Adapts the wrapper to InputStream by forwarding each single-byte read; InputStream's inherited
 * bulk reads then call read once per byte.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** An InputStream that consumes a source. */
public final class SourceStream extends InputStream {
    private final InputStreamWrapper source;

    public SourceStream(InputStreamWrapper source) {
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        return source.read();
    }
}

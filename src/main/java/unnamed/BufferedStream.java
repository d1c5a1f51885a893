package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** A peek of a source: reading it does not consume the source. */
public final class BufferedStream extends InputStream {
    private final InputStreamWrapper source;
    /**
     * Offset past the source's consumed bytes; it only grows, so each peeked byte is read once.
     */
    private int position;

    public BufferedStream(InputStreamWrapper source) {
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        int b = source.peek(position);
        // At the end position stays put, so later reads keep returning -1.
        if (b >= 0) position++;
        return b;
    }
}

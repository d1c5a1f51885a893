package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** A source that keeps what it has read ahead, so it can be peeked before it is consumed. */
public final class InputStreamWrapper implements Closeable {
    private final InputStream in;
    private byte[] buffer = new byte[8192];
    private int start;
    private int end;

    public InputStreamWrapper(InputStream in) {
        this.in = in;
    }

    /** The byte at offset past what is consumed, or -1 at the end. */
    public int peek(int offset) throws IOException {
        // Reads until offset falls inside the kept bytes; one read may return fewer bytes than
        // asked.
        while (end - start <= offset) {
            // The buffer only grows, doubling when full, and consumed bytes are never dropped.
            // Example: 8192 becomes 16384.
            if (end == buffer.length) buffer = Arrays.copyOf(buffer, buffer.length * 2);
            int n = in.read(buffer, end, buffer.length - end);
            if (n < 0) return -1;
            end += n;
        }
        // & 0xFF turns the signed byte into 0 to 255, leaving -1 for the end only.
        return buffer[start + offset] & 0xFF;
    }

    public int read() throws IOException {
        int b = peek(0);
        // At the end start stays put, so read keeps returning -1.
        if (b >= 0) start++;
        return b;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}

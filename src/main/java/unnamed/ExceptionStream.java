/*
 * Wraps a stream so that reads do not throw IOException; a caller seeing -1 must check exception
 * to tell a failure from a real end.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Records a read failure in exception and ends the stream there. */
public final class ExceptionStream extends FilterInputStream {
    /**
     * Null until a read fails; each later failure replaces the one before.
     */
    public Exception exception;

    public ExceptionStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() {
        try {
            return super.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        try {
            // Forwards straight to the wrapped stream's array read.
            return super.read(b, off, len);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }
}

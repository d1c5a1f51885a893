/*
 * Wraps a path string; SEPARATOR is the platform's file separator.
 */
package unnamed;

import java.io.File;

public final class FilePath {
    public static final String SEPARATOR = File.separator;
    public final String path;

    public FilePath(String path) {
        this.path = path;
    }
}

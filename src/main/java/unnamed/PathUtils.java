/*
 * Wraps the path string of a File, as getPath returns it, in a FilePath.
 */
package unnamed;

import java.io.File;

public final class PathUtils {
    public static FilePath of(File file) {
        return new FilePath(file.getPath());
    }
}

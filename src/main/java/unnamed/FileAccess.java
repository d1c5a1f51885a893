package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The plain file system. */
public class FileAccess {
    /** The names in a folder. */
    public List<String> list(FilePath dir) {
        String[] names = new File(dir.path).list();
        // File.list returns null when the path is not a readable folder; that reads as empty.
        return names == null ? Collections.emptyList() : Arrays.asList(names);
    }
}

package unnamed;

import java.util.List;

/** A jar's entries, as the filter kept them. */
public final class ZipArchive extends FileAccess {
    public final List<String> entries;

    public ZipArchive(List<String> entries) {
        this.entries = entries;
    }

    @Override
    public List<String> list(FilePath dir) {
        return entries;
    }
}

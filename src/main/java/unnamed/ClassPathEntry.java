/*
 * Pairs a FileAccess with a root FilePath; both fields are final.
 */
package unnamed;

public final class ClassPathEntry {
    public final FileAccess access;
    public final FilePath root;

    public ClassPathEntry(FileAccess access, FilePath root) {
        this.access = access;
        this.root = root;
    }
}

/*
 * Pairs a class loader with file access; ROOT is a FilePath made of just the platform's file
 * separator.
 */
package unnamed;

public final class ClassLoaderHolder {
    public static final FilePath ROOT = new FilePath(FilePath.SEPARATOR);
    public final ClassLoader classLoader;
    public final FileAccess fileAccess;

    public ClassLoaderHolder(ClassLoader classLoader, FileAccess fileAccess) {
        this.classLoader = classLoader;
        this.fileAccess = fileAccess;
    }
}

package unnamed;

/**
 * Declares f, which takes a path, and e, which takes an exception.
 */
public interface DownloadListener {
    void f(String path);

    void e(Exception exception);
}

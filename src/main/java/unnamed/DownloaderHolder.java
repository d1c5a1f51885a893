/*
 * Holds one DownloadListener in a final field named d.
 */
package unnamed;

public final class DownloaderHolder {
    public final DownloadListener d;

    public DownloaderHolder(DownloadListener d) {
        this.d = d;
    }
}

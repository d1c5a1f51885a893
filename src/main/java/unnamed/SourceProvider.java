/*
 * An interface for objects that hand out a BufferedSource; FetchResult implements it.
 */
package unnamed;

public interface SourceProvider {
    BufferedSource source();
}

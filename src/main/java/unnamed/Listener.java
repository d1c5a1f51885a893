/*
 * Declares d, which takes a Session and a boolean flag.
 */
package unnamed;

public interface Listener {
    void d(Session session, boolean flag);
}

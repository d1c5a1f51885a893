/*
 * An empty class whose instances are compared by identity alone.
 */
package unnamed;

public class Session {
}

/*
 * A class whose only member is the shared instance a.
 */
package unnamed;

public final class EmptyResult {
    public static final EmptyResult a = new EmptyResult();
}

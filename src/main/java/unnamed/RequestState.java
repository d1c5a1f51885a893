/*
 * A process-wide flag that SelectionJob clears once its mail send ends.
 */
package unnamed;

public final class RequestState {
    public static boolean inProgress;
}

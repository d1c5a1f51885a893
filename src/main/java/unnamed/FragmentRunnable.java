/*
 * On run, builds a DispatchRunnable with kind 1 for the holder's current view and the holder, and
 * runs it at once.
 */
package unnamed;

public final class FragmentRunnable implements Runnable {
    public final FragmentHolder holder;
    public final byte kind;

    public FragmentRunnable(FragmentHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        new DispatchRunnable(holder.getView(), holder, (byte) 1).run();
    }
}

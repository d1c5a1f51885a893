/*
 * Pairs a FrameItem with a visible flag; both fields are final.
 */
package unnamed;

public final class FrameHolder {
    public final FrameItem frame;
    public final boolean visible;

    public FrameHolder(FrameItem frame, boolean visible) {
        this.frame = frame;
        this.visible = visible;
    }
}

/*
 * Pairs a FrameItem with a visible flag; both fields are final.
 */
package unnamed;

public final class FrameRenderer {
    public final FrameItem frame;
    public final boolean visible;

    public FrameRenderer(FrameItem frame, boolean visible) {
        this.frame = frame;
        this.visible = visible;
    }
}

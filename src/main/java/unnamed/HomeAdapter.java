/*
 * Holds the home list settings: an actions style, whether to show the overview and the more
 * button, and a RecyclerHolder; all fields are final.
 */
package unnamed;

public final class HomeAdapter {
    public final int actionsStyle;
    public final boolean showOverview;
    public final boolean showMoreButton;
    public final RecyclerHolder holder;

    public HomeAdapter(int actionsStyle, boolean showOverview, boolean showMoreButton, RecyclerHolder holder) {
        this.actionsStyle = actionsStyle;
        this.showOverview = showOverview;
        this.showMoreButton = showMoreButton;
        this.holder = holder;
    }
}

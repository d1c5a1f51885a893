package unnamed;

import android.view.View;

public class ListAdapter extends FragmentHolder {
    public OffsetListView listView;
    public View fab;

    /** The floating button's measured height, 0 without one. */
    public int getFabHeight() {
        // The measured height is 0 before the first layout pass.
        return fab == null ? 0 : fab.getMeasuredHeight();
    }
}

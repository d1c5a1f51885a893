package unnamed;

import android.view.View;

public class ListAdapter extends FragmentHolder {
    public OffsetListView j0;
    public View fab;

    /** The floating button's measured height, 0 without one. */
    public int f0() {
        return fab == null ? 0 : fab.getMeasuredHeight();
    }
}

package unnamed;

import android.view.View;

public class RecyclerHolder extends FragmentHolder {
    public View fab;

    /** The floating button's measured height, 0 without one. */
    public int getFabHeight() {
        // The value is also 0 until the button has been measured.
        return fab == null ? 0 : fab.getMeasuredHeight();
    }
}

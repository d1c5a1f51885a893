package unnamed;

import android.view.View;

/** A screen with a bottom bar. */
public class HostActivity extends Fragment {
    public View bottomBar;

    public View getBottomBar() {
        // Null unless bottomBar was assigned.
        return bottomBar;
    }
}

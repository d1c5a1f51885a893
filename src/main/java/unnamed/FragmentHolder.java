/*
 * A platform fragment with helpers for reaching its host screen and its context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class FragmentHolder extends android.app.Fragment {
    public Fragment getHostScreen() {
        Activity activity = getActivity();
        // Null when there is no activity or when it is not a Fragment screen.
        return activity instanceof Fragment ? (Fragment) activity : null;
    }

    public Context getContextOrNull() {
        return getContext();
    }
}

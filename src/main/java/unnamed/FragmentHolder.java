package unnamed;

import android.app.Activity;
import android.content.Context;

public class FragmentHolder extends android.app.Fragment {
    public Fragment h() {
        Activity activity = getActivity();
        return activity instanceof Fragment ? (Fragment) activity : null;
    }

    public Context l() {
        return getContext();
    }

    public Context getContextOrNull() {
        return getContext();
    }
}

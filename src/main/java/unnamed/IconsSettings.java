/*
 * A fragment that keeps the context it is attached to.
 */
package unnamed;

import android.content.Context;

public class IconsSettings extends FragmentHolder {
    public Context config;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until onAttach runs.
        config = context;
    }
}

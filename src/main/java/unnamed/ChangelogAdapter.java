/*
 * An ArrayAdapter of strings, built from a context and a layout resource id.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class ChangelogAdapter extends ArrayAdapter<String> {
    public ChangelogAdapter(Context context, int layout) {
        super(context, layout);
    }
}

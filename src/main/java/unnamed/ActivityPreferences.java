/*
 * Exposes an activity's default shared preferences, fetched once in the constructor and kept in a
 * final field.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ActivityPreferences {
    public final SharedPreferences preferences;

    public ActivityPreferences(Activity activity) {
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }
}

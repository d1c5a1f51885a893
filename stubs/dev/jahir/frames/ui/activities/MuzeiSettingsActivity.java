// Stand-in for the host app's Muzei settings screen: a plain Activity.
package dev.jahir.frames.ui.activities;

import android.app.Activity;

public class MuzeiSettingsActivity extends Activity {
}

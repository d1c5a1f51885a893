// Stand-in for the host app's About screen: a plain Activity.
package dev.jahir.frames.ui.activities;

import android.app.Activity;

public class AboutActivity extends Activity {
}

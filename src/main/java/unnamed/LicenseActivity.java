package unnamed;

import android.app.Activity;
import android.util.Log;

public class LicenseActivity extends Activity {
    /** Asks the licence server; a refusal finishes the activity. */
    public void verifyLicense(boolean quiet) {
        if (!LicenseServer.check(getPackageName())) {
            if (!quiet) Log.w("LicenseActivity", "The licence was refused");
            // Finishes even when quiet; quiet only skips the log line.
            finish();
        }
    }
}

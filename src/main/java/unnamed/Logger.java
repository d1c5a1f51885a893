/*
 * Writes decoder warnings and errors to the platform log under one shared tag; unsupported logs a
 * fixed message.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Decoder";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void unsupported() {
        Log.e(TAG, "Unsupported scale mode");
    }
}

/*
 * Returns false for null; otherwise the whole text must match Android's email pattern.
 */
package unnamed;

import android.util.Patterns;

public final class TextChecks {
    public static boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}

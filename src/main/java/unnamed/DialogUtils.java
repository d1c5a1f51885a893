/*
 * Sets the builder's positive button; kind 3 makes a click pass only the dialog to fn.
 */
package unnamed;

import android.app.AlertDialog;

import kotlin.Function;

public final class DialogUtils {
    public static void setPositiveButton(AlertDialog.Builder builder, int text, Function fn) {
        builder.setPositiveButton(text, new DialogButtonListener(fn, (byte) 3));
    }
}

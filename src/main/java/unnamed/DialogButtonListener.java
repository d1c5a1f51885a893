package unnamed;

import android.content.DialogInterface;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Hands a dialog click to a function: kind 0 passes (dialog, which), kind 3 the dialog. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Function fn;
    public final byte kind;

    public DialogButtonListener(Function fn, byte kind) {
        this.fn = fn;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 casts to Function1, so fn must then take only the dialog.
        if (kind == 0) {
            ((Function2) fn).invoke(dialog, which);
        } else {
            ((Function1) fn).invoke(dialog);
        }
    }
}

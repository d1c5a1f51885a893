package unnamed;

import android.content.DialogInterface;

/** What a dialog builder applies when it creates the dialog. */
public final class AlertParams {
    public CharSequence title;
    public android.widget.ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
}

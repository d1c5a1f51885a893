// Stand-in for the material dialog builder: the platform AlertDialog.Builder with the calls this project makes.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import unnamed.AlertParams;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public final Object b = new AlertParams();

    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }

    public MaterialAlertDialogBuilder q(int title) {
        setTitle(title);
        return this;
    }

    public MaterialAlertDialogBuilder m(int message) {
        setMessage(message);
        return this;
    }

    public MaterialAlertDialogBuilder o(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog c() {
        AlertParams params = (AlertParams) b;
        if (params.title != null) setTitle(params.title);
        if (params.adapter != null) setAdapter(params.adapter, params.onClickListener);
        return create();
    }
}

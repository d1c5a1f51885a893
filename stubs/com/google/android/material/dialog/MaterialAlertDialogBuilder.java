// Stand-in for the material dialog builder: the platform AlertDialog.Builder with the calls this project makes.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;

import unnamed.AlertParams;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public final AlertParams params = new AlertParams();

    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        if (params.title != null) setTitle(params.title);
        if (params.adapter != null) setAdapter(params.adapter, params.onClickListener);
        return super.create();
    }
}

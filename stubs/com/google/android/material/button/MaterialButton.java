// Stand-in for the material button: a plain Button with the saved layout fields this project reads.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class MaterialButton extends Button {
    public LinearLayout.LayoutParams E;
    public float B;

    public MaterialButton(Context context) {
        super(context);
    }
}

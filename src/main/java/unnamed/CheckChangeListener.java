package unnamed;

import android.widget.CompoundButton;

/** Passes the button's tag and its new state to the reference. */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FunctionRef onCheckChange;

    public CheckChangeListener(FunctionRef onCheckChange) {
        this.onCheckChange = onCheckChange;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The tag is passed as it is; the reference casts it, so it must be of the type the
        // reference expects.
        onCheckChange.invoke(button.getTag(), checked);
    }
}

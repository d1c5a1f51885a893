package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public final class ViewUtils {
    public final TextView textView;

    public ViewUtils(TextView textView) {
        this.textView = textView;
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /** Sets the bottom padding to px when the bottom side (8) is in sides. */
    public static void setPadding(View view, int px, int sides) {
        // Bits other than 8 are ignored here.
        if ((sides & 8) != 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), px);
        }
    }
}

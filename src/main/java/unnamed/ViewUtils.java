package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public final class ViewUtils {
    public final TextView a;

    public ViewUtils(TextView a) {
        this.a = a;
    }

    public void S(Typeface typeface) {
        a.setTypeface(typeface);
    }

    /** Sets the bottom padding to px when the bottom side (8) is in sides. */
    public static void b0(View view, int px, int sides) {
        if ((sides & 8) != 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), px);
        }
    }
}

package unnamed;

import android.content.Context;
import android.widget.ListView;

/** A list that keeps its last items clear of what covers its bottom. */
public class OffsetListView extends ListView {
    public OffsetListView(Context context) {
        super(context);
    }

    /**
     * Only the bottom padding changes; the other three sides keep their values.
     */
    public void setupBottomOffset(int px) {
        // 8 is the bottom-side bit in ViewUtils.setPadding.
        ViewUtils.setPadding(this, px, 8);
    }
}

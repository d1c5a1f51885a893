package unnamed;

import android.app.AlertDialog;
import android.view.View;

/** The icon request screen: its selection, its open dialog and its detail options view. */
public class ViewFragment extends Fragment {
    public AlertDialog dialog;
    public View detailOptions;
    private final RequestModel model = new RequestModel();

    public View getDetailOptions() {
        return detailOptions;
    }

    public RequestModel model() {
        return model;
    }

    public void dismissDialog() {
        // Clearing the field makes a second call a no-op.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

package unnamed;

import dev.jahir.blueprint.data.models.RequestApp;

import java.util.ArrayList;

public class BottomSheet extends FragmentHolder {
    public OffsetListView listView;

    /** Adds the app to its activity's request selection, or removes it. */
    public void onCheckChange(RequestApp app, boolean checked) {
        ArrayList selected = ((ViewFragment) getActivity()).model().selectedItems();
        // Removing first means repeated checks never add the app twice.
        selected.remove(app);
        if (checked) selected.add(app);
    }
}

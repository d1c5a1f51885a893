/*
 * A Robolectric test that builds the changelog dialog through TaskDispatcher kind 2 on a started
 * ChangelogHost. It checks the title, the six list lines, and that the positive button closes the
 * dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListAdapter;

import bludocs.iconpack.poppin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangelogTest {
    @Test
    public void changelogDialogShowsTitleAndLinesAndOkDismissesIt() {
        ChangelogHost host = Robolectric.buildActivity(ChangelogHost.class).setup().get();
        // The cast throws ClassCastException if execute returns anything other than an
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) new TaskDispatcher(host, (byte) 2).execute();
        dialog.show();
        assertEquals(host.getString(R.string.changelog), shadowOf(dialog).getTitle().toString());
        ListAdapter items = dialog.getListView().getAdapter();
        // The first and last of the six lines are checked by value; the four between them are
        // checked only by count.
        assertEquals(6, items.getCount());
        assertEquals("Version 2", items.getItem(0));
        assertEquals("Icon requests", items.getItem(5));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's dismiss is posted to the main looper, so idle() must run the queued work
        // before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}

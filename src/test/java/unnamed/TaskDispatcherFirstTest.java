/*
 * Checks the TaskDispatcher kinds called from Java. Each test builds a target, dispatches it with
 * a kind byte through run, and checks the returned object or the side effect on activities, views,
 * databases and intents. start drives an activity through Robolectric's full setup lifecycle, so
 * dispatched work sees a resumed activity. RequestState.inProgress is static and shared, which is
 * why it is reset after every test. The image tests decode real PNG and JPEG bytes with native
 * graphics to check sampling, scaling and EXIF rotation.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;

import bludocs.iconpack.poppin.R;

import dev.jahir.blueprint.data.models.Launcher;
import dev.jahir.blueprint.data.models.RequestApp;
import dev.jahir.frames.ui.activities.AboutActivity;
import dev.jahir.frames.ui.activities.MuzeiSettingsActivity;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherFirstTest {
    /**
     * Records the last launcher and flag it receives so the binder test can check that both were
     * forwarded.
     */
    public static class Clicks extends LauncherClickHandler {
        Launcher launcher;
        boolean flag;

        @Override
        public void onLauncherClicked(Launcher l, boolean f) {
            launcher = l;
            flag = f;
        }
    }

    /**
     * Gives the fragment a bare View, so its bottom padding starts at 0 and only the dispatched
     * job can change it.
     */
    public static class Padded extends FragmentHolder {
        @Override
        public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
            return new View(getActivity());
        }
    }

    static Object run(Object target, int kind) {
        // A new dispatcher is built for every call, with the kind narrowed to a byte.
        return new TaskDispatcher(target, (byte) kind).execute();
    }

    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    @After
    public void reset() {
        // Restored after each test so a request left marked in progress does not change which
        // branch the next test takes.
        RequestState.inProgress = false;
    }

    @Test
    public void preferencesOfAboutAndMuzeiScreens() {
        Activity about = start(AboutActivity.class), muzei = start(MuzeiSettingsActivity.class);
        // The returned wrapper must hold the very instance PreferenceManager returns for that
        // activity. Kinds 0 and 21 do this for two different screens.
        assertSame(PreferenceManager.getDefaultSharedPreferences(about), ((ActivityPreferences) run(about, 0)).preferences);
        assertSame(PreferenceManager.getDefaultSharedPreferences(muzei), ((ActivityPreferences) run(muzei, 21)).preferences);
    }

    @Test
    public void launcherBindReachesHandler() {
        Clicks h = new Clicks();
        Launcher l = new Launcher();
        ((LauncherBinder) run(h, 1)).bind(l, true);
        // The binder forwards bind straight to onLauncherClicked with both arguments.
        assertSame(l, h.launcher);
        assertTrue(h.flag);
    }

    @Test
    public void fragmentViewGetsBottomBarPadding() {
        HostActivity a = start(HostActivity.class);
        a.bottomBar = new View(a);
        // Measured at exactly 80 by 42, so the bar's measured height is 42.
        a.bottomBar.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(42, View.MeasureSpec.EXACTLY));
        Padded f = new Padded();
        a.getFragmentManager().beginTransaction().add(f, "f").commitNow();
        run(f, 3);
        // Still 0, because the padding is posted to the main looper rather than applied at once.
        assertEquals(0, f.getView().getPaddingBottom());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the padding equals the bottom bar's measured height of 42.
        assertEquals(42, f.getView().getPaddingBottom());
    }

    @Test
    public void refusedLicenceFinishes() {
        LicenseActivity a = start(LicenseActivity.class);
        run(a, 4);
        assertTrue(a.isFinishing());
    }

    @Test
    public void listActionGetsNull() {
        List<Object> got = new ArrayList<>();
        run((ListAction) got::add, 5);
        // The action is invoked once, with null.
        assertEquals(Collections.singletonList(null), got);
    }

    @Test
    public void restartRelaunchesWithExtrasAndClearTop() {
        RestartActivity a = Robolectric.buildActivity(RestartActivity.class, new Intent().putExtra("k", "v")).setup().get();
        run(a, 6);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RestartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v", next.getStringExtra("k"));
        // The flags are exactly CLEAR_TOP and nothing else, and the original extras are copied
        // over.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void newWorkIsEnqueued() {
        WorkDatabase db = DatabaseUtils.INSTANCE.databaseBuilder(RuntimeEnvironment.getApplication(), WorkDatabase.class, null).build();
        UUID id = (UUID) run(new WorkRequestHolder(db), 7);
        // The new work row is stored with state 0 under the returned UUID.
        assertEquals(0, android.database.DatabaseUtils.longForQuery(db.helper.getReadableDatabase(), "SELECT state FROM workspec WHERE id = ?", new String[]{id.toString()}));
    }

    static Object decode(SourceProvider p, ScaleMode m) {
        // Every decode asks for a 100 by 100 target with exact precision and a fresh options map.
        return run(new BitmapTask(new DecodeOptions(RuntimeEnvironment.getApplication(), new Dimensions(new PixelSize(100), new PixelSize(100)), m, DecodePrecision.EXACT, new HashMap<>()), p, new ExifOwner()), 8);
    }

    static String size(byte[] b, ScaleMode m) {
        DecodeResult r = (DecodeResult) decode(() -> new BufferedSource(new ByteArrayInputStream(b)), m);
        Bitmap bm = ((BitmapDrawable) r.image.drawable).getBitmap();
        // Formats the result as width x height plus whether the image was sampled, for example
        // 133x100 true.
        return bm.getWidth() + "x" + bm.getHeight() + " " + r.isSampled;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void decodesSampledScaledAndRotated() throws Exception {
        Bitmap src = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, png);
        // FILL takes the larger ratio: max(100/400, 100/300) = 1/3, so 400x300 becomes 133x100,
        // with 133.3 rounded down.
        assertEquals("133x100 true", size(png.toByteArray(), ScaleMode.FILL));
        // FIT takes the smaller ratio: min(100/400, 100/300) = 1/4, giving 100x75.
        assertEquals("100x75 true", size(png.toByteArray(), ScaleMode.FIT));
        File f = File.createTempFile("img", ".jpg");
        try (OutputStream out = new FileOutputStream(f)) {
            src.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(f.getPath());
        // EXIF orientation 6 is a 90 degree rotation, so the 400x300 image counts as 300x400 and
        // FIT gives 75x100.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        assertEquals("75x100 true", size(Files.readAllBytes(f.toPath()), ScaleMode.FIT));
        // Bytes that are not an image decode to null rather than throwing.
        assertNull(decode(() -> new BufferedSource(new ByteArrayInputStream("no image".getBytes())), ScaleMode.FIT));
        try {
            decode(() -> new BufferedSource(new InputStream() {
                @Override
                public int read() throws IOException {
                    throw new IOException("read failed");
                }
            }), ScaleMode.FIT);
            fail();
        } catch (Exception e) {
            // A read error surfaces as the same IOException with its message kept.
            assertTrue(e instanceof IOException);
            assertEquals("read failed", e.getMessage());
        }
    }

    @Test
    public void iconRequestBranches() {
        ViewFragment v = start(ViewFragment.class);
        RequestState.inProgress = true;
        // With a request already in progress, a dialog with that title is shown and nothing else
        // happens.
        run(v, 9);
        assertEquals(v.getString(R.string.request_in_progress), shadowOf(v.dialog).getTitle().toString());
        RequestState.inProgress = false;
        run(v, 9);
        // With no apps selected, the dialog says so and stays showing.
        assertEquals(v.getString(R.string.no_selected_apps), shadowOf(v.dialog).getTitle().toString());
        assertTrue(v.dialog.isShowing());
        v.model().selectedItems().add(new RequestApp("Maps"));
        run(v, 9);
        // A request with a selection stays marked in progress until the main looper runs the
        // posted completion.
        assertTrue(RequestState.inProgress);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RequestState.inProgress);
        Intent mail = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + v.getString(R.string.email), mail.getDataString());
        // The mail body is each selected app name followed by a newline, so one app gives Maps
        // plus a newline.
        assertEquals("Maps\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "fr")
    public void invalidRequestEmailIsReported() {
        ViewFragment v = start(ViewFragment.class);
        // Under the fr qualifier, the test expects the email check to fail: a toast is shown and
        // no mail intent is started.
        run(v, 9);
        assertEquals("The request email address is not valid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(v).getNextStartedActivity());
    }

    @Test
    public void storeClientAnswersWithNoProducts() {
        BillingHelper h = new BillingHelper(null);
        h.setClient((ClientWrapper) run(h, 10));
        // The client's listener points back to the helper that created it.
        assertSame(h, h.getClient().listener.helper);
        ResultCallback cb = new ResultCallback((byte) 0);
        CompletableDeferred<QueryResult> d = CompletableDeferredKt.CompletableDeferred((Job) null);
        cb.setTarget(d);
        h.getClient().queryAsync(cb, new QueryParams("inapp", Arrays.asList("pro")));
        // getCompleted throws unless the deferred is done, so the empty answer must arrive
        // synchronously inside queryAsync.
        assertEquals(new QueryResult(0, Collections.emptyList()), d.getCompleted());
    }

    @Test
    public void inMemoryDatabaseTakesTableRowAndQuery() {
        // Kind 12 gives a working database that accepts a table, a row and a query.
        SQLiteDatabase d = (SQLiteDatabase) run(new DatabaseFactory(), 12);
        d.execSQL("CREATE TABLE t(v TEXT)");
        d.execSQL("INSERT INTO t VALUES(?)", new Object[]{"a"});
        assertEquals("a", android.database.DatabaseUtils.stringForQuery(d, "SELECT v FROM t", null));
        d.close();
    }

    @Test
    public void wrappersHoldWhatTheyGet() {
        ClassPathEntry e = new ClassPathEntry(null, null);
        // Kind 11 wraps the entry in a one-element list.
        assertEquals(Collections.singletonList(e), run(e, 11));
        FrameItem item = new FrameItem("n", "u", "c");
        FrameRenderer r = (FrameRenderer) run(new FrameHolder(item, true), 13);
        assertTrue(r.frame == item && r.visible);
        ListHolder l = new ListHolder();
        assertSame(l, ((ListAdapterWrapper) run(l, 14)).holder);
    }
}

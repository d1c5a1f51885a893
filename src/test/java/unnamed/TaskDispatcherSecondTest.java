/*
 * Covers the remaining TaskDispatcher kinds, with each test again dispatching a prepared target
 * through run and checking the result. attach adds a fragment to a freshly set-up activity with
 * commitNow, so the fragment is attached before dispatch. src builds state sources with fixed
 * flags. The database tests go through DatabaseConfig, the DatabaseUtils builder and raw SQL on
 * the workspec table, which states reads back in id order.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.widget.CheckBox;

import androidx.work.impl.WorkDatabase;

import dev.jahir.blueprint.data.models.*;
import dev.jahir.blueprint.data.models.Icon;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.jar.*;

import kotlin.LazyKt;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherSecondTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Records calls in order so the adapter test can compare them with one list.
     */
    public static class Host extends CategoryListHost {
        public final List<Object> got = new ArrayList<>();
        public void onOpenCategory(IconsCategory c) { got.add(c); }
        public void onIconClick(Icon i, Drawable d) { got.add(i); got.add(d); }
    }

    private static Object run(Object target, int kind) {
        return new TaskDispatcher(target, (byte) kind).execute();
    }

    private static <T extends android.app.Fragment> T attach(Class<? extends Activity> c, T f) {
        // commitNow attaches synchronously, so the fragment already has its activity when run is
        // called.
        Robolectric.buildActivity(c).setup().get().getFragmentManager().beginTransaction().add(f, "t").commitNow();
        return f;
    }

    private static StateSource src(boolean ready, boolean closed) {
        return new StateSource() {
            public boolean isReady() { return ready; }
            public boolean isClosed() { return closed; }
        };
    }

    @Test
    public void openHelperFollowsConfig() {
        WorkDatabase store = new WorkDatabase();
        DatabaseHelper mem = (DatabaseHelper) run(new DatabaseConfig(ctx, null, store, false, true, true), 15);
        // A null name gives an in-memory database.
        assertEquals(":memory:", mem.getWritableDatabase().getPath());
        String path = new File(ctx.getNoBackupFilesDir(), "n.db").getAbsolutePath();
        // Both settings are tried to check that the last config flag alone decides write-ahead
        // logging.
        for (boolean wal : new boolean[] {true, false}) {
            DatabaseHelper file = (DatabaseHelper) run(new DatabaseConfig(ctx, "n.db", store, false, true, wal), 15);
            SQLiteDatabase db = file.getWritableDatabase();
            // A named database lands in the no-backup files directory.
            assertEquals(path, db.getPath());
            assertEquals(wal, db.isWriteAheadLoggingEnabled());
            file.close();
        }

        WorkDatabase built = DatabaseUtils.INSTANCE.databaseBuilder(ctx, WorkDatabase.class, null).configure().build();
        // The built database's helper keeps a reference back to it as its store.
        assertSame(built, ((DatabaseHelper) built.helper).store);
        built.helper.getWritableDatabase().execSQL("INSERT INTO workspec VALUES ('a', 1)");
        assertEquals(1, states(built).size());
    }

    @Test
    public void homeAdapterResources() {
        RecyclerHolder h = attach(Fragment.class, new RecyclerHolder());
        HomeAdapter a = (HomeAdapter) run(h, 16);
        // Attached to an activity, the adapter gets style 1 with the overview shown. Unattached,
        // showOverview is false.
        assertEquals(List.of(1, true, false), List.of(a.actionsStyle, a.showOverview, a.showMoreButton));
        a = (HomeAdapter) run(new RecyclerHolder(), 16);
        assertEquals(List.of(1, false, false), List.of(a.actionsStyle, a.showOverview, a.showMoreButton));
    }

    @Test
    public void categoryRefsReachHost() {
        Host host = new Host();
        CategoryIconsAdapter a = (CategoryIconsAdapter) run(host, 17);
        IconsCategory c = new IconsCategory();
        Icon i = new Icon();
        Drawable d = new ColorDrawable();
        // The adapter's callbacks forward straight to the host, in call order.
        a.onOpenCategory.invoke(c);
        a.onIconClick.invoke(i, d);
        assertEquals(List.of(c, i, d), host.got);
    }

    @Test
    public void sortSetting() {
        IconsSettings s = attach(Fragment.class, new IconsSettings());
        // Kind 18 returns the sort-alphabetically boolean resource unchanged.
        assertEquals(ctx.getResources().getBoolean(bludocs.iconpack.poppin.R.bool.sort_icons_alphabetically), run(s, 18));
    }

    @Test
    public void memoryCacheSize() {
        ActivityManager am = ctx.getSystemService(ActivityManager.class);
        // A memory class of 256 means 256 MiB, which is 268435456 bytes.
        shadowOf(am).setMemoryClass(256);
        CacheWrapper c = (CacheWrapper) run(new ContextHolder(ctx), 19);
        // 53687091 is one fifth of 268435456 (53687091.2), rounded down.
        assertEquals(53687091, c.cache.maxSize());
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        c.put("k", b);
        assertSame(b, c.get("k"));
        shadowOf(am).setIsLowRamDevice(true);
        // On a low-RAM device the size drops to 15%: 268435456 × 0.15 = 40265318.4, rounded down.
        assertEquals(40265318, ((CacheWrapper) run(new ContextHolder(ctx), 19)).cache.maxSize());
    }

    @Test
    public void smallJobs() {
        // Kind 20 returns false only when the source is ready and not closed; the other two cases
        // give true.
        assertEquals(false, run(new StateHolder(src(true, false)), 20));
        assertEquals(true, run(new StateHolder(src(false, false)), 20));
        assertEquals(true, run(new StateHolder(src(true, true)), 20));
        UiState s = new UiState();
        assertSame(s, run(new ViewModelHolder(new StateOwner(LazyKt.lazyOf(s))), 22));
        int[] n = {0};
        // The task runs once, and the dispatcher returns Unit instead of the count.
        assertSame(Unit.INSTANCE, run((Task) () -> ++n[0], 23));
        assertEquals(1, n[0]);
        Callback cb = q -> { };
        assertSame(cb, ((CallbackWrapper) run(cb, 24)).callback);
        // The factory is applied to the stored argument, so a becomes a!.
        assertEquals("a!", run(new FactoryRequest(a -> a + "!", "a"), 25));
    }

    @Test
    public void runningWorkRequeued() {
        WorkDatabase db = DatabaseUtils.INSTANCE.databaseBuilder(ctx, WorkDatabase.class, null).build();
        for (int i = 0; i < 6; i++) {
            // Rows w0 to w5 get states 0 to 5, one per id.
            db.helper.getWritableDatabase().execSQL("INSERT INTO workspec VALUES (?, ?)", new Object[] {"w" + i, i});
        }
        assertSame(Unit.INSTANCE, run(db, 26));
        // Only the row in state 1 is reset to 0, and every other state is left as it was.
        assertEquals(List.of(0, 0, 2, 3, 4, 5), states(db));
    }

    private static List<Integer> states(WorkDatabase db) {
        List<Integer> out = new ArrayList<>();
        // Ordering by id keeps the list in insertion order for w0 to w5, since single-digit
        // suffixes sort the same as text.
        try (Cursor c = db.helper.getReadableDatabase().rawQuery("SELECT state FROM workspec ORDER BY id", null)) {
            while (c.moveToNext()) out.add(c.getInt(0));
        }
        return out;
    }

    @Test
    public void checkBoxSelects() {
        BottomSheet sheet = attach(ViewFragment.class, new BottomSheet());
        ViewFragment a = (ViewFragment) sheet.getActivity();
        CheckBox box = new CheckBox(a);
        RequestApp app = new RequestApp("x");
        box.setTag(app);
        // Kind 27 gives a listener that adds the box's tagged app to the selection on check and
        // removes it on uncheck.
        box.setOnCheckedChangeListener((CheckChangeListener) run(sheet, 27));
        box.setChecked(true);
        assertEquals(List.of(app), a.model().selectedItems());
        box.setChecked(false);
        assertTrue(a.model().selectedItems().isEmpty());
    }

    @Test
    public void classPathRoots() throws Exception {
        File dir = Files.createTempDirectory("cp").toFile();
        File jar = Files.createTempFile("cp", ".jar").toFile();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), new Manifest())) {
            for (String e : new String[] {"r.txt", "A.class"}) {
                out.putNextEntry(new JarEntry(e));
                out.closeEntry();
            }
        }
        // The jar comes first and there is no parent loader, so only these two roots are seen.
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL(), dir.toURI().toURL()}, null);
        List<ClassPathEntry> roots = (List<ClassPathEntry>) run(new ClassLoaderHolder(loader, new FileAccess()), 28);
        assertEquals(2, roots.size());
        // The directory root is listed first even though the jar was given to the loader first.
        assertEquals(dir.getPath(), roots.get(0).root.path);
        List<String> names = ((ZipArchive) roots.get(1).access).list(roots.get(1).root);
        assertTrue(names.contains("r.txt"));
        // Class entries are left out of the jar listing, while other files stay.
        assertFalse(names.contains("A.class"));
    }

    @Test
    public void defaultCallsCallable() {
        assertEquals("v", run((Callable<String>) () -> "v", 29));
        IOException e = new IOException();
        try {
            run((Callable<String>) () -> { throw e; }, 29);
            fail();
        } catch (Exception t) {
            // The checked exception from the callable comes out as the same instance, not wrapped.
            assertSame(e, t);
        }
    }
}

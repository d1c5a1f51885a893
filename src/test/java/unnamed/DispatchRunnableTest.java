/*
 * Robolectric tests of DispatchRunnable, whose byte kind selects what run does with its two
 * arguments. The cases cover workspec updates, bottom padding from bars, buttons and detail views,
 * callbacks on an executor, result routing, job completion, file checks, layout restoring,
 * listener notification and typeface setting. The helpers build activities, attached fragments,
 * measured views, padded lists and seeded work databases, and read the workspec rows back as one
 * id-sorted string.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.*;
import androidx.work.impl.WorkDatabase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * The Robolectric application context, for helpers that need no activity.
     */
    static Context app() { return RuntimeEnvironment.getApplication(); }
    /**
     * Builds and runs a DispatchRunnable for kind t, with the arguments in the given order.
     */
    static void run(Object a, Object b, int t) { new DispatchRunnable(a, b, (byte) t).run(); }
    static View sized(Context c, int h) {
        // Reuses h to hold the EXACTLY spec, so width and height both measure as h; sized(c, 56),
        // for example, measures 56 by 56.
        View v = new View(c); v.measure(h = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY), h); return v;
    }
    /**
     * Bottom padding starts at 9, so a write of 0 can be told apart from no write at all.
     */
    static OffsetListView padded(Context c) { OffsetListView v = new OffsetListView(c); v.setPadding(0, 0, 0, 9); return v; }
    /**
     * Creates, starts and resumes an activity of the given class and returns the live instance.
     */
    static <T extends Activity> T act(Class<T> c) { return Robolectric.buildActivity(c).setup().get(); }
    /**
     * The host's bottom bar measures 56 px, the value that the padding tests expect.
     */
    static HostActivity host() { HostActivity h = act(HostActivity.class); h.bottomBar = sized(h, 56); return h; }
    static <F extends FragmentHolder> F add(Activity a, F f) {
        // commitNow attaches the fragment synchronously, so it already has its activity when the
        // runnable reads it.
        a.getFragmentManager().beginTransaction().add(f, "t").commitNow(); return f;
    }
    /**
     * Runs kind t on a fresh padded view and returns the resulting bottom padding; 9 would mean
     * the view was untouched.
     */
    static int pad(Object a, int t) { View v = padded(app()); run(a, v, t); return v.getPaddingBottom(); }
    static WorkDatabase db(Object... rows) {
        WorkDatabase d = DatabaseUtils.INSTANCE.databaseBuilder(app(), WorkDatabase.class, null).build();
        // rows alternate id and state, so db("a", 2, "b", 1) inserts a=2 and b=1.
        for (int i = 0; i < rows.length; i += 2)
            d.helper.getWritableDatabase().execSQL("INSERT INTO workspec VALUES(?, ?)", new Object[]{rows[i], rows[i + 1]});
        return d;
    }
    static String q(Database d, String sql) {
        // Returns the first column of the first row as a string.
        return android.database.DatabaseUtils.stringForQuery(d.helper.getReadableDatabase(), sql, null);
    }
    static String states(Database d) {
        // Joins id=state pairs in id order with spaces, for example "b=1 c=0 d=0".
        return q(d, "SELECT group_concat(id || '=' || state, ' ') FROM (SELECT * FROM workspec ORDER BY id)");
    }

    @Test public void prunesThenEnqueues() {
        WorkDatabase d = db("a", 2, "b", 1);
        // a, in state 2, is deleted; b, in state 1, stays; c and d arrive with state 0.
        run(new Controller(d), Arrays.asList("c", "d"), 17);
        assertEquals("b=1 c=0 d=0", states(d));
    }

    @Test public void alwaysCompletes() {
        List<String> log = new ArrayList<>();
        Completion done = () -> log.add("a"); Runnable ok = () -> log.add("r");
        RuntimeException boom = new RuntimeException(); Runnable bad = () -> { throw boom; };
        // The two-argument constructor takes the task first; kind 0 takes the completion first,
        // and the log shows the task still runs before it.
        new DispatchRunnable(ok, done).run();
        run(done, ok, 0);
        for (DispatchRunnable r : new DispatchRunnable[]{new DispatchRunnable(bad, done), new DispatchRunnable(done, bad, (byte) 0)})
            assertSame(boom, assertThrows(RuntimeException.class, r::run));
        // Each successful run logs r then a; each failing run still logs a once before rethrowing.
        assertEquals("[r, a, r, a, a, a]", log.toString());
    }

    @Test public void padsByHostBar() {
        View v = padded(app());
        run(v, add(host(), new FragmentHolder()), 1);
        assertEquals(56, v.getPaddingBottom());
        // An activity with no bottom bar sets the padding to 0, overwriting the 9 from padded.
        run(v, add(act(Fragment.class), new FragmentHolder()), 1);
        assertEquals(0, v.getPaddingBottom());
    }

    @Test @Config(qualifiers = "xhdpi") public void fabBarAndGap() {
        HostActivity h = host(); RecyclerHolder r = add(h, new RecyclerHolder());
        r.fab = sized(h, 40);
        // 128 is the 56 bar plus the 40 fab plus 32 more; without a fab only the bar's 56 remains,
        // so the extra 32 appears only together with a fab.
        assertEquals(128, pad(r, 7));
        r.fab = null;
        assertEquals(56, pad(r, 7));
    }

    @Test public void listOffsetByFab() {
        HostActivity h = host(); ListAdapter l = add(h, new ListAdapter());
        // With no listView, only the outer view is padded, by the bar's 56.
        assertEquals(56, pad(l, 8));
        l.listView = padded(h);
        l.fab = sized(h, 30);
        assertEquals(56, pad(l, 8));
        // A 30 px fab gives the list 46 px, while the outer view keeps 56.
        assertEquals(46, l.listView.getPaddingBottom());
        l.fab = null;
        pad(l, 8);
        // Clearing the fab brings the list's padding back to 0, not to its initial 9.
        assertEquals(0, l.listView.getPaddingBottom());
    }

    @Test public void listOffsetByDetails() {
        HostActivity h = host(); BottomSheet b = add(h, new BottomSheet());
        b.listView = padded(h);
        assertEquals(56, pad(b, 13));
        // Inside the host activity, the outer view gets the bar's 56 and the list gets 0.
        assertEquals(0, b.listView.getPaddingBottom());
        ViewFragment vf = act(ViewFragment.class); b = add(vf, new BottomSheet()); b.listView = padded(vf);
        vf.detailOptions = sized(vf, 30);
        // Inside a ViewFragment, the outer view gets 0 and the list is offset by the 30 px detail
        // options view, ending at 46.
        assertEquals(0, pad(b, 13));
        assertEquals(46, b.listView.getPaddingBottom());
        vf.detailOptions = new View(vf);
        pad(b, 13);
        // An unmeasured detail options view has height 0, so the list's padding falls back to 0.
        assertEquals(0, b.listView.getPaddingBottom());
    }

    @Test public void cancelsOne() {
        UUID u = new UUID(0, 1); WorkDatabase d = db(u.toString(), 0, "b", 0);
        run(new WorkRequestHolder(d), u, 2);
        // Only the row whose id equals u.toString() moves to 5; b keeps 0.
        assertEquals(u + "=5 b=0", states(d));
    }

    @Test public void cancelsUnfinished() {
        WorkDatabase d = db("a", 0, "b", 1, "c", 2, "e", 3, "f", 4); long t0 = System.currentTimeMillis();
        run(d, new WorkRequestHolder(d), 3);
        // Rows in states 0, 1 and 4 become 5, while states 2 and 3 are left alone.
        assertEquals("a=5 b=5 c=2 e=3 f=5", states(d));
        // Compared with >= t0 because the stored time is taken during the run.
        assertTrue(Long.parseLong(q(d, "SELECT long_value FROM preference WHERE key='last_cancel_all_time_ms'")) >= t0);
    }

    @Test public void callbackOnExecutor() throws Exception {
        TaskQueue q = new TaskQueue(); CompletableFuture<Object[]> got = new CompletableFuture<>();
        run(q, (Callback) x -> got.complete(new Object[]{x, Thread.currentThread().getName()}), 4);
        // The thread name shows the callback ran on the queue's SerialExecutor thread; the 5 s
        // timeout fails the case instead of hanging if it never runs.
        assertArrayEquals(new Object[]{q, "SerialExecutor"}, got.get(5, TimeUnit.SECONDS));
    }
    /**
     * The condition matches when the registry value equals want, d yields val, and out::add acts
     * as the sink, so results land in out in call order.
     */
    static StateEntry entry(Object want, Object val, List<Object> out) {
        return new StateEntry(new StateCondition() {
            public boolean e(Object s) { return want.equals(s); }
            public Object d() { return val; }
        }, out::add);
    }

    @Test public void successOrEmpty() {
        ObserverRegistry reg = new ObserverRegistry(); reg.e = "on";
        List<Object> out = new ArrayList<>();
        run(Arrays.asList(entry("on", "v", out), entry("off", "w", out)), reg, 5);
        assertEquals("v", ((SuccessResult) out.get(0)).value);
        // The matching entry receives a SuccessResult carrying v; the other receives the very
        // object EmptyResult.a, checked by identity.
        assertSame(EmptyResult.a, out.get(1));
    }

    @Test public void eventAndItem() {
        Event ev = new Event(); Item it = new Item(); List<Object> got = new ArrayList<>();
        run((Presenter) got::add, ev, 6);
        run(new Dispatcher((i, s) -> { got.add(i); got.add(s); }), it, 15);
        // Kind 6 hands the Event to the presenter; kind 15 hands the Item to the dispatcher's sink
        // with state 3.
        assertEquals(Arrays.asList(ev, it, 3), got);
    }

    @Test public void jobFinished() {
        JobInfoSchedulerService s = Robolectric.setupService(JobInfoSchedulerService.class);
        run(s, new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null), 9);
        // The shadow records that jobFinished was called and that no reschedule was requested.
        assertTrue(shadowOf(s).getIsJobFinished() && !shadowOf(s).getIsRescheduleNeeded());
    }

    @Test public void savedOrMissing() throws Exception {
        File f = File.createTempFile("dl_", null); List<Object> got = new ArrayList<>();
        DownloaderHolder h = new DownloaderHolder(new DownloadListener() {
            public void f(String p) { got.add(p); }
            public void e(Exception e) { got.add(e.getMessage()); }
        });
        run(f.getPath(), h, 10);
        f.delete();
        run(f.getPath(), h, 10);
        // The first run finds the temp file and reports its path; after the delete, the second run
        // reports the exception message.
        assertEquals(Arrays.asList(f.getPath(), "File was not saved successfully!"), got);
    }

    @Test public void restoresLayoutOnce() {
        MaterialButton b = new MaterialButton(app());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(10, 20), q = new LinearLayout.LayoutParams(1, 1);
        b.E = p; b.B = 1f;
        List<Object> seen = new ArrayList<>(); Runnable task = () -> seen.add(b.E);
        run(b, task, 11);
        assertSame(p, b.getLayoutParams());
        // The first run puts the saved params p back on the button and clears the saved fields.
        assertTrue(b.E == null && b.B == -2.1474836E09F);
        b.setLayoutParams(q);
        // measure and layout clear the pending layout request, so the second run's request can be
        // seen.
        b.measure(0, 0); b.layout(0, 0, 1, 1);
        assertFalse(b.isLayoutRequested());
        run(b, task, 11);
        assertTrue(q == b.getLayoutParams() && b.isLayoutRequested());
        // The task recorded p on the first run, so it runs before E is cleared; on the second run
        // nothing was saved, q stays, and a layout pass is requested.
        assertEquals(Arrays.asList(p, null), seen);
    }

    @Test public void notifiesFromCopy() {
        ObservableList l = new ObservableList(); Session s = new Session(); List<Object> got = new ArrayList<>();
        l.j.add(new Listener() {
            public void d(Session x, boolean f) { l.j.remove(this); got.add(x); got.add(f); }
        });
        l.j.add((x, f) -> { got.add(x); got.add(f); });
        run(l, s, 12);
        // Both listeners hear (s, false) even though the first removes itself during its own call.
        assertEquals(Arrays.asList(s, false, s, false), got);
        // Only the second listener remains in j afterwards.
        assertEquals(1, l.j.size());
    }

    @Test public void setsTypeface() {
        TextView t = new TextView(app());
        run(new ViewUtils(t), Typeface.MONOSPACE, 14);
        // Kind 14 applies the typeface to the TextView that ViewUtils wraps.
        assertSame(Typeface.MONOSPACE, t.getTypeface());
    }
}

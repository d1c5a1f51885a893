/*
 * Runs one of many small, unrelated actions, picked by the byte type and applied to two untyped
 * slots, target and task. run() casts both slots to the types its branch expects, so a wrong
 * pairing fails with ClassCastException only when run() is called, not at construction. Several
 * branches pad a view by the measured height of the host activity's bottom bar, others cancel
 * work, notify listeners, finish a job or wrap a runnable with a completion call. Types 0 and 16
 * behave identically, and any value without its own case falls to the default branch.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.work.impl.WorkDatabase;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class DispatchRunnable implements Runnable{
    /**
     * Chooses the branch in run(); values other than 0 to 16 all go to the default branch.
     */
    public final byte type;
    public final Object target;
    public final Object task;

    /**
     * Stores the arguments unchecked, and their types must match what run() casts to for the given
     * type.
     */
    public DispatchRunnable(Object target, Object task, byte type) {
        this.type = type;
        this.target = target;
        this.task = task;
    }


    /**
     * The completion goes in target and the runnable in task. Type 0 reads the fields
     * in the same roles, so it behaves the same as this constructor.
     */
    public DispatchRunnable(Runnable runnable, Completion completion) {
        type = 16; // Type used by this constructor
        this.task = runnable;
        this.target = completion;
    }

    @Override
    public final void run() {
        // The default label comes first, but Java still matches explicit cases before falling back
        // to it, so its position changes nothing.
        switch (type) {
            default:
                Controller controller = (Controller) target;
                List taskList = (List) task;
                Database database = controller.a;
                // Both calls receive the same database from the controller and the same flags, and
                // the QueryTask is passed before the QueryAction that carries the controller and
                // list.
                QueryHelper.M(database, false, true, new QueryTask((byte) 25));
                QueryHelper.M(database, false, true, new QueryAction(controller, taskList, (byte) 14));
                return;
            case 1:
                View view = (View) target;
                FragmentHolder holder = (FragmentHolder) task;
                HostActivity activity = null;
                // A host screen of any other type leaves activity null, which gives zero padding
                // below.
                Fragment f = holder.getHostScreen();
                if (f instanceof HostActivity) {
                    activity = (HostActivity) f;
                }
                View bav = null;
                if (activity != null) { bav = activity.getBottomBar(); }
                // The offset is 0 when the host isn't a HostActivity, when getBottomBar() returns null, or
                // when that view hasn't been measured yet.
                final int offset = bav == null ? 0 : bav.getMeasuredHeight();
                ViewUtils.setPadding(view, offset, 8);
                return;
            case 2:
                WorkRequestHolder workRequestHolder = (WorkRequestHolder) target;
                UUID uuid = (UUID) task;
                // The UUID is turned into its string form because the cancel helper takes string
                // ids, as in case 3.
                WorkCancelHelper.e(workRequestHolder, uuid.toString());
                return;
            case 3:
                WorkDatabase db = (WorkDatabase) target;
                WorkRequestHolder workRequestHolder2 = (WorkRequestHolder) task;
                // Each string returned by the query is cancelled in order before anything is
                // recorded.
                for (String str : (List<String>) QueryHelper.M(
                        db.workSpecDao().database,
                        true,
                        false,
                        new QueryTask((byte) 29))) {
                    WorkCancelHelper.e(workRequestHolder2, str);
                }

                // The timestamp is written only after the loop finishes, so an exception during
                // cancellation leaves no new time stored.
                db.preferenceDao().insertPreference(new TimestampPreference(
                        "last_cancel_all_time_ms",
                        System.currentTimeMillis()));
                return;
            case 4:
                TaskQueue queue = (TaskQueue) target;
                Callback callback = (Callback) task;
                // The callback is not invoked here but wrapped and handed to the queue's executor.
                // The break has the same effect as the other branches' return, since nothing
                // follows the switch.
                queue.executor.execute(new ScheduleRunnable(callback, queue));
                break;
            case 5:
                List list = (List) target;
                ObserverRegistry agent = (ObserverRegistry) task;
                for (StateEntry stateEntry : (Iterable<StateEntry>) list) {
                    // For each entry the check against agent.e picks a result: a SuccessResult
                    // wrapping the entry's value when it passes, otherwise the shared
                    // EmptyResult.a.
                    stateEntry.b.k(stateEntry.a.e(agent.e) ? new SuccessResult(stateEntry.a.d()) : EmptyResult.a);
                }
                return;
            case 6:
                ((Presenter) target).E((Event) task);
                return;
            case 7:
                RecyclerHolder viewHolder = (RecyclerHolder) target;
                View taskView = (View) task;
                HostActivity activity1 = null;
                // A null or non-HostActivity context gives a reserved height of 0.
                Context context = viewHolder.getContextOrNull();
                if (context instanceof HostActivity) {
                    activity1 = (HostActivity) context;
                }
                View view1 = null;
                if (activity1 != null) { view1 = activity1.getBottomBar(); }

                final int reservedHeight = view1 == null ? 0 : view1.getMeasuredHeight();
                // The 16dp gap is added only when getFabHeight() is positive, and the int cast truncates it.
                // For example, getFabHeight()=40, reserved height 56 and density 2 give 40+56+32=128.
                final int extraPadding =
                        viewHolder.getFabHeight()
                                + reservedHeight
                                + (viewHolder.getFabHeight() > 0 ?
                                (int) (16f
                                        * Resources.getSystem().getDisplayMetrics().density)
                                : 0);
                // The sum covers both the FAB and the bottom bar, so content stays clear of both.
                ViewUtils.setPadding(taskView, extraPadding, 8);
                return;
            case 8:
                ListAdapter adapter = (ListAdapter) target;
                View taskView1 = (View) task;
                HostActivity activity2 = null;
                Context context1 = adapter.getContextOrNull();
                if (context1 instanceof HostActivity) {
                    activity2 = (HostActivity) context1;
                }
                View view2 = null;
                if (activity2 != null) { view2 = activity2.getBottomBar(); }

                final int reservedHeight1 = view2 == null ? 0 : view2.getMeasuredHeight();
                // Here the view's padding holds only the bottom-bar height; the FAB height goes to
                // the list's own offset below.
                ViewUtils.setPadding(taskView1, reservedHeight1, 8);
                // The bottom offset is set only when listView exists. For example, getFabHeight()=0 gives an
                // offset of 0 with no gap.
                if (adapter.listView != null) {
                    final int bottomOffset =
                            adapter.getFabHeight()
                                    + (adapter.getFabHeight() > 0 ? (int) (16f
                                    * Resources.getSystem().getDisplayMetrics().density) : 0);
                    adapter.listView.setupBottomOffset(bottomOffset);
                }
                return;
            case 9:
                JobInfoSchedulerService infoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) task;

                // Passing false to jobFinished tells JobScheduler the job should not be
                // rescheduled.
                infoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 10:
                String filePath = (String) target;
                DownloaderHolder holder1 = (DownloaderHolder) task;
                // Only existence is checked, so an empty or partial file at the path still counts
                // as success.
                boolean fileExists = new File(filePath).exists();
                if (fileExists) {
                    // Success passes the path on, while failure passes a new Exception to the
                    // other callback.
                    holder1.d.f(filePath);
                } else {
                    holder1.d.e(new Exception("File was not saved successfully!"));
                }
                return;
            case 11:
                MaterialButton materialButton = (MaterialButton) target;
                Runnable runnable1 = (Runnable) task;

                // The runnable runs first, so any layout it changes is applied before the saved
                // params are restored.
                runnable1.run();
                LinearLayout.LayoutParams params = materialButton.E;
                // Saved params are restored once and then cleared, and requestLayout is called
                // whether or not any were saved.
                if (params != null) {
                    materialButton.setLayoutParams(params);
                    materialButton.E = null;
                    materialButton.B = Integer.MIN_VALUE;
                }
                materialButton.requestLayout();
                return;
            case 12:
                ObservableList list1 = (ObservableList) target;
                Session session = (Session) task;

                Iterator iterator = null;
                synchronized (list1.k) {
                    // The snapshot is taken under the lock, and the listeners are called outside
                    // it, so a listener can change the list without a
                    // ConcurrentModificationException and without holding the lock.
                    iterator = new ArrayList(list1.j).iterator();
                }

                while (iterator.hasNext()) {
                    ((Listener) iterator.next()).d(session, false);
                }
                return;
            case 13:
                BottomSheet bottomSheet = (BottomSheet) target;
                View taskView2 = (View) task;
                HostActivity activity3 = null;
                Context context2 = bottomSheet.getContextOrNull();
                if (context2 instanceof HostActivity) {
                    activity3 = (HostActivity) context2;
                }
                View view3 = null;
                if (activity3 != null) { view3 = activity3.getBottomBar(); }

                final int reservedHeight2 = view3 == null ? 0 : view3.getMeasuredHeight();

                ViewUtils.setPadding(taskView2, reservedHeight2, 8);
                if (bottomSheet.listView != null) {
                    // Both lookups below call getDetailOptions(), so the height and the gap test
                    // read the same view. For example, height 48 and density 3 give 48+48=96, and
                    // an unmeasured view gives 0.
                    final Fragment h = bottomSheet.getHostScreen();
                    final ViewFragment vf = h instanceof ViewFragment ?
                            (ViewFragment) h
                            : null;
                    final View detailOptions = vf == null ?
                            null
                            : vf.getDetailOptions();
                    final int detailOptionsHeight = detailOptions == null ?
                            0
                            : detailOptions.getMeasuredHeight();
                    final Fragment h2 = bottomSheet.getHostScreen();
                    final ViewFragment vf2 = h2 instanceof ViewFragment ?
                            (ViewFragment) h2
                            : null;
                    final View expandableContent = vf2 == null ?
                            null
                            : vf2.getDetailOptions();
                    final int expandableContentHeight = expandableContent == null ?
                            0
                            : expandableContent.getMeasuredHeight();
                    // The gap is added only when the getDetailOptions() view has a positive measured height.
                    // With no view or an unmeasured one, the offset is 0.
                    final int bottomOffset1 = detailOptionsHeight
                            + (expandableContentHeight > 0 ?
                            (int) (16f * Resources.getSystem().getDisplayMetrics().density) :
                            0);
                    bottomSheet.listView.setupBottomOffset(bottomOffset1);
                }
                return;
            case 14:
                ((ViewUtils) target).setTypeface((Typeface) task);
                return;
            case 15:
                Dispatcher dispatcher = (Dispatcher) target;
                Item item = (Item) task;
                // Passes the item and the fixed value 3 to the dispatcher's b field.
                dispatcher.b.j(item, 3);
                return;
            case 16:
                Runnable runnable2 = (Runnable) task;
                Completion completion2 = (Completion) target;
                {
                    // The finally block calls a() on the completion even when the runnable throws,
                    // and the exception still propagates after that call.
                    try {
                        runnable2.run();
                    } finally {
                        completion2.a();
                    }
                }
                return;
            case 0:
                Completion completion = (Completion) target;
                Runnable runnable = (Runnable) task;
                {
                    // Same as type 16: the completion's a() runs after the runnable whether it
                    // returns or throws.
                    try {
                        runnable.run();
                    } finally {
                        completion.a();
                    }
                }
                return;
        }
    }
}

/*
 * Checks the small library pieces one by one under Robolectric: a dialog list's click listener,
 * the saved-state saver, several FunctionAdapter kinds, JobCancellationException's equality and
 * text, a regex match read as a list, and MissingValueException's message. Each test builds its
 * inputs directly, without MainActivity or the file channel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.pichillilorenzo.flutter_inappwebview_android.in_app_browser.InAppBrowserActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlinx.coroutines.NonCancellable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void anItemClickReachesTheListenerAndClosesAllButSingleChoiceLists() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs once as a plain list and once as single-choice; only the plain list is expected to
        // dismiss the dialog.
        for (boolean singleChoice : new boolean[] {false, true}) {
            AlertDialog dialog = new AlertDialog.Builder(activity).setItems(new String[] {"a", "b"}, null).create();
            dialog.show();
            List<Object> clicks = new ArrayList<>();
            DialogParams params = new DialogParams();
            params.onClickListener = (clicked, which) -> clicks.addAll(Arrays.asList(clicked, which));
            params.singleChoice = singleChoice;
            ListView list = dialog.getListView();
            list.setOnItemClickListener(new DialogItemClickListener(params, new DialogController(dialog)));

            list.performItemClick(null, 1, 1);
            // The listener gets the dialog itself and the clicked position, 1.
            assertEquals(Arrays.asList(dialog, 1), clicks);
            assertEquals(singleChoice, dialog.isShowing());
        }
    }

    @Test
    public void savedStateListsTheClassesToRestoreInOrder() {
        StateRegistry registry = new StateRegistry();
        StateSaver saver = new StateSaver(registry);
        Set names = (Set) saver.target;
        // The duplicate b.Second is dropped and insertion order kept, so the bundle lists
        // b.Second, then a.First.
        names.addAll(Arrays.asList("b.Second", "a.First", "b.Second"));

        Bundle restarter = registry.saveState().getBundle("androidx.savedstate.Restarter");
        assertEquals(Arrays.asList("b.Second", "a.First"), restarter.getStringArrayList("classes_to_restore"));
        // A saver built on an activity instead of a registry saves an empty bundle.
        assertTrue(new StateSaver(new InAppBrowserActivity()).saveState().isEmpty());
    }

    @Test
    public void functionAdapterKinds() throws Exception {
        BaseList holdsItself = new BaseList(0) {
            @Override
            public int getSize() {
                return 2;
            }

            @Override
            public Object get(int i) {
                return i == 0 ? this : null;
            }
        };
        // Element 0 is the list itself and prints as "(this Collection)" instead of recursing;
        // null prints as null.
        assertEquals("[(this Collection), null]", holdsItself.toString());

        List<Runnable> queued = new ArrayList<>();
        List<Object> delivered = new ArrayList<>();
        Report report = new Report();
        // Executors that only queue the task let the test see that apply schedules delivery and
        // returns Unit at once.
        Dispatcher dispatcher = new Dispatcher(queued::add, delivered::add);
        ServiceDispatcher service = new ServiceDispatcher(queued::add, delivered::add);
        assertSame(Unit.INSTANCE, new FunctionAdapter(1, dispatcher).apply(report));
        assertSame(Unit.INSTANCE, new FunctionAdapter(2, service).apply(report));
        assertTrue(delivered.isEmpty());
        queued.forEach(Runnable::run);
        // Running the queue delivers the same report once for each dispatcher.
        assertEquals(Arrays.asList(report, report), delivered);

        PendingOperation operation = new PendingOperation();
        // Applying a throwable completes the operation normally with null, since get does not
        // throw.
        new FunctionAdapter(operation, null).apply(new IllegalStateException());
        assertTrue(operation.isDone());
        assertNull(operation.get());
    }

    @Test
    public void jobCancellationReadsANullJobAsNonCancellable() {
        Throwable cause = new RuntimeException();
        JobCancellationException withoutJob = new JobCancellationException("stop", cause, null);
        JobCancellationException nonCancellable = new JobCancellationException("stop", cause, NonCancellable.INSTANCE);
        // A null job counts as NonCancellable, so equality and hash match, while message and cause
        // still matter.
        assertEquals(withoutJob, nonCancellable);
        assertEquals(withoutJob.hashCode(), nonCancellable.hashCode());
        assertNotEquals(withoutJob, new JobCancellationException("stop", null, null));
        assertNotEquals(withoutJob, new JobCancellationException("halt", cause, null));
        assertTrue(withoutJob.toString().endsWith("; job=NonCancellable"));
        // The exception carries no stack trace.
        assertEquals(0, withoutJob.getStackTrace().length);
    }

    @Test
    public void matchGroupsReadAsStringsWithEmptyForAGroupNotTaken() {
        Matcher matcher = Pattern.compile("(a)(x)?(b)").matcher("ab");
        assertTrue(matcher.find());
        MatchGroupList groups = new MatchGroupList(new RegexMatch(matcher));
        // Group 0 is the whole match, and group 2, which took no part, reads as an empty string.
        assertEquals(Arrays.asList("ab", "a", "", "b"), groups);
        assertEquals("[ab, a, , b]", groups.toString());
        assertEquals(3, groups.indexOf("b"));
        // Lookups with a non-String return false or -1 instead of failing.
        assertFalse(groups.contains(1));
        assertEquals(-1, groups.indexOf(1));
        assertEquals(-1, groups.lastIndexOf(1));
    }

    @Test
    public void missingValueNamesTheKey() {
        // The message is "Missing" followed by the key's name.
        assertEquals("Missing token", new MissingValueException(new Key("token")).getMessage());
    }
}

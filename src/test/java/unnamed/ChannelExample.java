/*
 * Runs once under Robolectric as a walk-through that prints each step instead of asserting it. It
 * starts MainActivity, writes notes.txt and a ten-byte clip.mp4, then sends file-channel calls
 * through FileChannelTest's Reply, call and await. After that it uses LibraryTaskTest for a system
 * open and an emoji font load. It ends by driving a dialog click, a state registry and a regex
 * match list.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.watchtranslate.app.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app's start here: Robolectric starts MainActivity and this plays the Flutter side of the
 * file channel, then calls each library piece once. Run: mvn -B -q test -Dtest=ChannelExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    static void print(String label, Object value) {
        if (value instanceof FileChannelTest.Reply) {
            FileChannelTest.Reply reply = (FileChannelTest.Reply) value;
            // Flattens a Reply to its kind plus its value, turning byte arrays into text so a read
            // shows its characters. A reply with no value prints its kind alone.
            value = reply.kind + (reply.value == null ? "" : " " + (reply.value instanceof byte[] ? new String((byte[]) reply.value) : reply.value));
        }
        System.out.println(label + " -> " + value);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File files = activity.getFilesDir();
        // Gives the files directory fixed file-system figures, which the pick's free-space check
        // reads.
        ShadowStatFs.registerStats(files, 100000, 100000, 100000);
        File notes = new File(files, "notes.txt");
        Files.write(notes.toPath(), "hello from the example".getBytes());
        File clip = new File(files, "clip.mp4");
        Files.write(clip.toPath(), "0123456789".getBytes());
        FileChannelTest channel = new FileChannelTest();
        channel.activity = activity;

        FileChannelTest.Reply pick = new FileChannelTest.Reply();
        activity.filePickerHandler.onMethodCall(new MethodCall("pick", null), pick);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        print("picker started", picker.intent);
        // Delivers the picker's OK result with the notes file, which reaches
        // MainActivity.onActivityResult and then the copy on the handler's executor.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        print("pick notes.txt", FileChannelTest.await(pick));

        FileChannelTest.Reply opened = channel.call("openRead", "uri", Uri.fromFile(clip).toString());
        print("openRead clip.mp4", opened);
        Object handle = ((Map) opened.value).get("handle");
        // With clip.mp4 holding 0123456789, start 2 and end 6 should print 2345.
        print("read 2..6", channel.call("read", "handle", handle, "start", 2L, "end", 6L));
        print("closeRead", channel.call("closeRead", "handle", handle));
        // Once closeRead has run, the handle no longer reads, so this prints unreadable with
        // "closed reader".
        print("read after close", channel.call("read", "handle", handle, "start", 0L, "end", 1L));
        print("size clip.mp4", channel.call("size", "uri", Uri.fromFile(clip).toString()));
        print("check missing.mp4", channel.call("check", "uri", Uri.fromFile(new File(files, "missing.mp4")).toString()));
        // rename is not a method the handler knows, so this prints notImplemented.
        print("rename", channel.call("rename"));

        LibraryTaskTest tasks = new LibraryTaskTest();
        print("system open notes.txt", tasks.systemOpen(activity, Uri.fromFile(notes), "text/plain"));
        LibraryTaskTest.Loader loader = new LibraryTaskTest.Loader();
        tasks.loadFont(tasks.contextWithFontProvider(ApplicationInfo.FLAG_SYSTEM), loader);
        print("emoji font", loader.font);

        AlertDialog dialog = new AlertDialog.Builder(activity).setItems(new String[] {"a", "b"}, null).create();
        dialog.show();
        DialogParams params = new DialogParams();
        params.onClickListener = (clicked, which) -> print("dialog item clicked", which);
        dialog.getListView().setOnItemClickListener(new DialogItemClickListener(params, new DialogController(dialog)));
        // Clicks position 1. The listener prints 1, and since singleChoice is false the dialog is
        // expected to close, so "showing" prints false.
        dialog.getListView().performItemClick(null, 1, 1);
        print("dialog showing", dialog.isShowing());

        StateRegistry registry = new StateRegistry();
        ((Set) new StateSaver(registry).target).addAll(Arrays.asList("app.Player", "app.Library"));
        // The saver's target set is what the Restarter bundle lists, so this prints both names in
        // the order added.
        print("saved state", registry.saveState().getBundle("androidx.savedstate.Restarter").getStringArrayList("classes_to_restore"));

        // In "mail me@.org" the find matches "me@.org" with group 2 not taken, so the list prints
        // "[me@.org, me, , org]".
        Matcher matcher = Pattern.compile("(\\w+)@(\\w+)?\\.(\\w+)").matcher("mail me@.org");
        matcher.find();
        print("match groups", new MatchGroupList(new RegexMatch(matcher)));
    }
}

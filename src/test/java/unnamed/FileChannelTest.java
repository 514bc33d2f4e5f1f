/*
 * Drives FilePickerHandler under Robolectric as the Flutter side would. Each test builds
 * MainActivity, writes a ten-byte clip.mp4 into its files directory, and sends MethodCalls whose
 * replies land in a Reply. Replies given off the main thread are awaited by idling the main
 * looper, so kind and value are read only after await. The tests cover picking and copying, picker
 * failures, ranged reads on a handle, size and check on present, missing and refused uris,
 * releasing persisted permissions, and unknown methods.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.watchtranslate.app.MainActivity;

import emoji.EmojiFontProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class FileChannelTest {
    /** Plays the Flutter side: records the one reply a call gets. */
    static final class Reply implements ResultSink {
        /**
         * Holds "success", the error code, or "notImplemented", and stays null until a reply
         * comes; await polls on it.
         */
        String kind;
        Object value;

        @Override
        public void success(Object result) {
            kind = "success";
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            kind = errorCode;
            value = errorMessage;
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
        }
    }

    MainActivity activity;
    File files;
    File video;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        files = activity.getFilesDir();
        ShadowStatFs.registerStats(files, 100000, 100000, 100000);
        video = new File(files, "clip.mp4");
        Files.write(video.toPath(), "0123456789".getBytes());
    }

    static Reply await(Reply reply) throws InterruptedException {
        // Tries up to 500 times at 10 ms, about five seconds, idling the main looper each pass so
        // replies posted there run. It returns the reply even if none came.
        for (int i = 0; i < 500 && reply.kind == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }

    Reply call(String method, Object... keysAndValues) throws InterruptedException {
        Map arguments = new HashMap();
        // Arguments come as key-value pairs, so call("read", "handle", h, "start", 2L) sends
        // {handle: h, start: 2}.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Reply reply = new Reply();
        activity.filePickerHandler.onMethodCall(new MethodCall(method, arguments), reply);
        return await(reply);
    }

    @Test
    public void pickCopiesThePickedFileAndAnswersWithItsPath() throws Exception {
        Reply reply = new Reply();
        activity.filePickerHandler.onMethodCall(new MethodCall("pick", null), reply);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A plain pick starts the open-document picker for any type under the request code that
        // MainActivity.onActivityResult checks.
        assertEquals(22343, started.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        assertEquals("*/*", started.intent.getType());

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        await(reply);
        assertEquals("success", reply.kind);
        File copy = new File((String) ((Map) reply.value).get("path"));
        // The copy is expected under files/file_picker and to hold the same ten bytes.
        assertTrue(copy.getPath().startsWith(new File(files, "file_picker").getPath()));
        assertEquals("0123456789", new String(Files.readAllBytes(copy.toPath())));
        // pendingResult is cleared once answered, so a later pick can start.
        assertNull(activity.filePickerHandler.pendingResult);
    }

    @Test
    public void pickVideoOnlyOpensThePhotoPickerAndACancelAnswersNull() throws Exception {
        Reply reply = new Reply();
        activity.filePickerHandler.onMethodCall(new MethodCall("pick", Collections.singletonMap("videoOnly", true)), reply);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.provider.action.PICK_IMAGES", started.intent.getAction());
        assertEquals("video/*", started.intent.getType());

        // No await is needed, because onActivityResult answers a cancel with null on the calling
        // thread.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("success", reply.kind);
        assertNull(reply.value);
    }

    @Test
    public void pickFailures() throws Exception {
        Reply open = new Reply();
        activity.filePickerHandler.onMethodCall(new MethodCall("pick", null), open);
        // While the first pick is still pending, a second one is refused with already_active.
        assertEquals("already_active", call("pick").kind);

        // Less than 200 MiB free beyond the file: nothing is copied.
        ShadowStatFs.registerStats(files, 100, 100, 100);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The shortfall comes as a success whose value is {failed: no_space}; an error reply would
        // hold a String.
        assertEquals(Collections.singletonMap("failed", "no_space"), await(open).value);

        // With checkActivities on, an intent no activity resolves cannot start, so pick answers
        // no_picker and leaves nothing pending.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("no_picker", call("pick").kind);
        assertNull(activity.filePickerHandler.pendingResult);
    }

    @Test
    public void readsAByteRangeUntilTheReaderIsClosed() throws Exception {
        Map opened = (Map) call("openRead", "uri", Uri.fromFile(video).toString()).value;
        // openRead answers a map with the size, 10 for this clip, and a handle for later reads.
        assertEquals(10L, opened.get("size"));
        Object handle = opened.get("handle");
        // end is exclusive: start 2 and end 6 give bytes 2 to 5, "2345".
        assertArrayEquals("2345".getBytes(), (byte[]) call("read", "handle", handle, "start", 2L, "end", 6L).value);
        // An end past the size stops at it: start 8 and end 20 give "89".
        assertArrayEquals("89".getBytes(), (byte[]) call("read", "handle", handle, "start", 8L, "end", 20L).value);

        assertEquals("success", call("closeRead", "handle", handle).kind);
        Reply afterClose = call("read", "handle", handle, "start", 0L, "end", 1L);
        // A closed handle is refused as unreadable with the message "closed reader".
        assertEquals("unreadable", afterClose.kind);
        assertEquals("closed reader", afterClose.value);
    }

    /** A provider that refuses this app. */
    public static class DeniedProvider extends EmojiFontProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            // The size call is expected to report this as denied, carrying the message "no
            // access".
            throw new SecurityException("no access");
        }
    }

    @Test
    public void sizeAndCheckOfAFileAndOfAMissingOne() throws Exception {
        String uri = Uri.fromFile(video).toString();
        // size answers the byte count, and check answers success with a null value for a readable
        // uri.
        assertEquals(10L, call("size", "uri", uri).value);
        Reply check = call("check", "uri", uri);
        assertEquals("success", check.kind);
        assertNull(check.value);

        String missing = Uri.fromFile(new File(files, "missing.mp4")).toString();
        // A missing file is unreadable for both size and check.
        assertEquals("unreadable", call("size", "uri", missing).kind);
        assertEquals("unreadable", call("check", "uri", missing).kind);

        // Registers DeniedProvider under media.locked so the content uri below reaches its
        // openFile.
        Robolectric.setupContentProvider(DeniedProvider.class, "media.locked");
        Reply denied = call("size", "uri", "content://media.locked/clip");
        assertEquals("denied", denied.kind);
        assertEquals("no access", denied.value);
    }

    /** A device hands out a copy of the persisted permissions; Robolectric hands out its live list. */
    @Implements(ContentResolver.class)
    public static class CopyingContentResolver extends ShadowContentResolver {
        @Implementation
        protected List<UriPermission> getPersistedUriPermissions() {
            // Returning a fresh list means releasing a permission cannot change a list the caller
            // already holds.
            return new ArrayList<>(super.getPersistedUriPermissions());
        }
    }

    @Test
    @Config(shadows = CopyingContentResolver.class)
    public void releaseExceptLetsGoOnlyOfStalePermissionsNotKept() throws Exception {
        Uri kept = Uri.parse("content://media/kept");
        Uri stale = Uri.parse("content://media/stale");
        activity.getContentResolver().takePersistableUriPermission(kept, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.getContentResolver().takePersistableUriPermission(stale, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // With before at 0 no permission qualifies, so the reply is 0 and both stay.
        assertEquals(0, call("releaseExcept", "keep", Arrays.asList(), "before", 0L).value);
        long later = System.currentTimeMillis() + 1;
        // A time just past now covers both, but kept is in keep, so only stale goes and the count
        // is 1.
        assertEquals(1, call("releaseExcept", "keep", Arrays.asList(kept.toString()), "before", later).value);
        assertEquals(1, activity.getContentResolver().getPersistedUriPermissions().size());
        assertEquals(kept, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void anUnknownOrMissingMethodIsNotImplemented() throws Exception {
        // An unknown method name and a null name both end in notImplemented.
        assertEquals("notImplemented", call("rename").kind);
        Reply reply = new Reply();
        activity.filePickerHandler.onMethodCall(new MethodCall(null, null), reply);
        assertEquals("notImplemented", await(reply).kind);
    }
}

/*
 * Robolectric tests drive FileOperationTask in two ways and check what each one reports.
 * systemOpen pairs an ActivityRequest with the number 3, runs the task on the test thread, and
 * then idles the main looper so that a result posted through the handler reaches Result. loadFont
 * pairs a FontRequest with a Loader, a single-thread executor and the number 0, and then waits for
 * that executor to terminate. contextWithFontProvider registers a stub emoji font provider in the
 * shadow package manager, and its flags decide whether the font load succeeds or fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import emoji.EmojiFontProvider;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTaskTest {
    /**
     * Stores whichever callback fires, so a test can assert that exactly one of font and error is
     * set.
     */
    static final class Loader extends EmojiCompatLoader {
        String font;
        Throwable error;

        @Override
        public void onLoaded(ByteBuffer font) {
            // Decodes the bytes as UTF-8 so the test can compare them with the "glyphs" text that
            // contextWithFontProvider wrote.
            this.font = StandardCharsets.UTF_8.decode(font).toString();
        }

        @Override
        public void fail(Throwable error) {
            this.error = error;
        }
    }

    /**
     * Keeps only a success value, because error and notImplemented are empty; after either of
     * those calls, value stays null.
     */
    static final class Result implements MethodResult {
        Object value;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    }

    Object systemOpen(Activity activity, Uri uri, String mimeType) {
        Result result = new Result();
        ActivityRequest request = new ActivityRequest(activity, new Handler(Looper.getMainLooper()), result);
        new FileOperationTask(request, uri, mimeType, 3).run();
        // Posted work runs only when the paused main looper is idled, so returning before this
        // line would give null.
        shadowOf(Looper.getMainLooper()).idle();
        return result.value;
    }

    @Test
    public void systemOpenCopiesUnderACleanNameOrSaysItFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test expects the copy to be named my_clip.dashcam: the leading dots are dropped, the
        // colon becomes an underscore, and the extension comes from the subtype of
        // video/x-dashcam.
        File source = new File(activity.getCacheDir(), "..my:clip");
        Files.write(source.toPath(), "frames".getBytes());

        File copy = new File((String) ((Map) systemOpen(activity, Uri.fromFile(source), "video/x-dashcam")).get("path"));
        assertEquals("my_clip.dashcam", copy.getName());
        // The grandparent check puts the copy one folder below files/system_open, not directly
        // inside it.
        assertEquals(new File(activity.getFilesDir(), "system_open"), copy.getParentFile().getParentFile());
        assertEquals("frames", new String(Files.readAllBytes(copy.toPath())));

        // This file is never written, so the copy fails and the result is expected to be the
        // single entry failed=copy.
        Uri missing = Uri.fromFile(new File(activity.getCacheDir(), "gone.mp4"));
        assertEquals(Collections.singletonMap("failed", "copy"), systemOpen(activity, missing, "video/mp4"));
    }

    ThreadPoolExecutor loadFont(Context context, Loader loader) throws InterruptedException {
        // The pool has one thread, a one-second keep-alive and an unbounded queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new FileOperationTask(new FontRequest(context), loader, executor, 0).run();
        // The wait returns early only once the executor has terminated; after five seconds it
        // gives up silently, and the tests then assert isShutdown.
        executor.awaitTermination(5, TimeUnit.SECONDS);
        return executor;
    }

    /**
     * The flags go into the provider's ApplicationInfo; the tests pass FLAG_SYSTEM or 0 to choose
     * success or failure.
     */
    Context contextWithFontProvider(int flags) throws Exception {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        Files.write(new File(context.getFilesDir(), "emoji.ttf").toPath(), "glyphs".getBytes());
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = "system.fonts";
        provider.name = EmojiFontProvider.class.getName();
        provider.authority = "system.fonts.emoji";
        provider.applicationInfo = new ApplicationInfo();
        provider.applicationInfo.packageName = provider.packageName;
        provider.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).addOrUpdateProvider(provider);
        // Matching the LOAD_EMOJI_FONT action lets a query for that action find this provider.
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(
                new ComponentName(provider.packageName, provider.name), new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        // Creates the provider and registers it under the authority, so resolver calls for
        // system.fonts.emoji reach it.
        Robolectric.setupContentProvider(EmojiFontProvider.class, provider.authority);
        return context;
    }

    @Test
    public void emojiFontIsReadFromTheSystemProvider() throws Exception {
        Loader loader = new Loader();
        assertTrue(loadFont(contextWithFontProvider(ApplicationInfo.FLAG_SYSTEM), loader).isShutdown());
        assertEquals("glyphs", loader.font);
        assertNull(loader.error);
    }

    @Test
    public void emojiFontFailsWithoutASystemProvider() throws Exception {
        Loader loader = new Loader();
        assertTrue(loadFont(contextWithFontProvider(0), loader).isShutdown());
        // The provider resolves, but without FLAG_SYSTEM it is rejected; the loader gets this
        // message and no font.
        assertEquals("EmojiCompat font provider not available on this device.", loader.error.getMessage());
        assertNull(loader.font);
    }
}

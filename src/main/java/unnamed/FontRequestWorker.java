/*
 * Builds a content uri from the provider's authority alone and reads the whole stream into a
 * wrapped byte buffer on the executor. It then reports the bytes, or any throwable from opening,
 * reading or closing, to the LoadRunnable, which shuts that executor down.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.io.ByteStreamsKt;

/**
 * Reads the font that a provider serves, on the executor set under the lock.
 */
public final class FontRequestWorker {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    public final Context context;
    public final String authority;

    public FontRequestWorker(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    public final void load(LoadRunnable callback) {
        ThreadPoolExecutor executor;
        synchronized (this.lock) {
            // The executor must already be set before load is called, since load only reads it.
            executor = this.executor;
        }
        executor.execute(() -> {
            ByteBuffer font;
            Uri uri = new Uri.Builder().scheme("content").authority(this.authority).build();
            try (InputStream input = this.context.getContentResolver().openInputStream(uri)) {
                font = ByteBuffer.wrap(ByteStreamsKt.readBytes(input));
            } catch (Throwable e) {
                callback.onFailed(e);
                // Returning here keeps the callback from getting both onFailed and onLoaded.
                return;
            }
            callback.onLoaded(font);
        });
    }
}

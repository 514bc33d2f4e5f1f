package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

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
            executor = this.executor;
        }
        executor.execute(() -> {
            ByteBuffer font;
            try {
                Uri uri = new Uri.Builder().scheme("content").authority(this.authority).build();
                InputStream input = this.context.getContentResolver().openInputStream(uri);
                if (input == null) {
                    throw new RuntimeException("Font provider gave no font.");
                }
                try {
                    font = ByteBuffer.wrap(ByteStreamsKt.readBytes(input));
                } catch (Throwable e) {
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                input.close();
            } catch (Throwable e) {
                callback.onFailed(e);
                return;
            }
            callback.onLoaded(font);
        });
    }
}

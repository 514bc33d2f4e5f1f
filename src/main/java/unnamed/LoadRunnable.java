package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands the loaded font, or the failure, to the loader, then shuts the executor down.
 */
public final class LoadRunnable {
    public final EmojiCompatLoader loader;
    public final ThreadPoolExecutor executor;

    public LoadRunnable(EmojiCompatLoader loader, ThreadPoolExecutor executor) {
        this.loader = loader;
        this.executor = executor;
    }

    public final void onLoaded(ByteBuffer font) {
        try {
            this.loader.onLoaded(font);
        } finally {
            this.executor.shutdown();
        }
    }

    public final void onFailed(Throwable error) {
        try {
            this.loader.fail(error);
        } finally {
            this.executor.shutdown();
        }
    }
}

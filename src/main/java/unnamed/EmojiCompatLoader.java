package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.nio.ByteBuffer;

/**
 * The caller's callback for the emoji font: it gets the font's bytes, or the reason it failed.
 */
public abstract class EmojiCompatLoader {
    public abstract void onLoaded(ByteBuffer font);

    public abstract void fail(Throwable error);

    /**
     * Finds a system app's content provider that serves the emoji font, or null where there is none.
     */
    public static FontResult queryFont(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontResult(new FontRequestWorker(context, provider.authority));
            }
        }
        return null;
    }
}

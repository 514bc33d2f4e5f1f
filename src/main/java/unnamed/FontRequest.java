package unnamed;

import android.content.Context;

/**
 * Asks for the emoji font on behalf of a context.
 */
public final class FontRequest {
    public final Context context;

    public FontRequest(Context context) {
        this.context = context;
    }
}

package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * A request made on behalf of an activity, answered through its handler.
 */
public final class ActivityRequest {
    public final Activity activity;
    public final Handler handler;
    public final MethodResult result;

    public ActivityRequest(Activity activity, Handler handler, MethodResult result) {
        this.activity = activity;
        this.handler = handler;
        this.result = result;
    }
}

/*
 * Supplies a Bundle to a state registry in one of two modes, picked by the constructor. One mode
 * gives an empty bundle for an in-app browser activity. The other gives the names in an ordered
 * set under the key classes_to_restore.
 */
package unnamed;

import android.os.Bundle;

import com.pichillilorenzo.flutter_inappwebview_android.in_app_browser.InAppBrowserActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StateSaver implements StateProvider {
    // Selects which state saveState produces
    public final int kind;
    public final Object target;

    public StateSaver(StateRegistry stateRegistry) {
        this.kind = 1;
        this.target = new LinkedHashSet();
        // Registering under this key from the constructor ties the saver to the registry as soon
        // as it exists.
        stateRegistry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override // unnamed.StateProvider
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                Bundle bundle = new Bundle();
                ((InAppBrowserActivity) this.target).getDelegate().getClass();
                return bundle;
            default:
                Bundle state = new Bundle();
                List list = CollectionsKt.toList((LinkedHashSet) this.target);
                // putStringArrayList takes an ArrayList, so the list is used as is when it already
                // is one and copied otherwise; the set's insertion order carries through.
                state.putStringArrayList("classes_to_restore", list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
                return state;
        }
    }

    public StateSaver(InAppBrowserActivity inAppBrowserActivity) {
        this.kind = 0;
        this.target = inAppBrowserActivity;
    }
}

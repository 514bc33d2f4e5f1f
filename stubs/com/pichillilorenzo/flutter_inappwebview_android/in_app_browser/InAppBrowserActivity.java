// Stand-in for the flutter_inappwebview plugin's in-app browser screen, which is not served by
// any package registry: an Activity with the one member that the app's code calls.
package com.pichillilorenzo.flutter_inappwebview_android.in_app_browser;

import android.app.Activity;

public class InAppBrowserActivity extends Activity {
    private final Object delegate = new Object();

    public Object getDelegate() {
        return this.delegate;
    }
}

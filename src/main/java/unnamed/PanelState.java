/*
 * A mutable record of one panel: its views, menu item, helpers, state flags, bounds and saved
 * Bundle, with no behaviour of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class PanelState {
    public View header;
    public View content;
    public MenuModel item;
    public PanelAdapter adapter;
    public PanelTracker tracker;
    public PanelLoader loader;
    public boolean expanded;
    public boolean visible;
    public boolean animating;
    public boolean pinned;
    public boolean locked;
    public int top;
    public int left;
    public int bottom;
    public int right;
    public Bundle savedState;
}

/*
 * Lets a caller veto and observe selection changes on menu items.
 */
package unnamed;

public interface ItemSelectionCallback {
    boolean canSelect(MenuModel item);

    void onSelectionChanged(MenuModel item, boolean selected);
}

/*
 * Forwards a list item click to the params' click listener, passing the controller's dialog and
 * the clicked position. It then closes the dialog unless single-choice mode is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final DialogController controller;

    public DialogItemClickListener(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.params.onClickListener.onClick(this.controller.dialog, position);
        // In single-choice mode the dialog stays open after the callback; in any other mode it is
        // dismissed.
        if (this.params.singleChoice) {
            return;
        }
        this.controller.dialog.dismiss();
    }
}

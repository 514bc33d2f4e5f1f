package unnamed;

import android.content.DialogInterface;

/**
 * Owns the dialog that a list belongs to.
 */
public final class DialogController {
    public final DialogInterface dialog;

    public DialogController(DialogInterface dialog) {
        this.dialog = dialog;
    }
}

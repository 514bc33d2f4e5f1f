package unnamed;

import android.content.DialogInterface;

/**
 * What a dialog's list was built with: its click listener and whether it is single-choice.
 */
public final class DialogParams {
    public DialogInterface.OnClickListener onClickListener;
    public boolean singleChoice;
}

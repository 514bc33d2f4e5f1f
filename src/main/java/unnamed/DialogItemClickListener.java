package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams dialog;
    public final DialogController owner;

    public DialogItemClickListener(DialogParams params, DialogController controller) {
        this.dialog = params;
        this.owner = controller;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DialogParams params = this.dialog;
        DialogInterface.OnClickListener onClickListener = params.onClickListener;
        DialogController controller = this.owner;
        // The listener runs before any dismissal and must be non-null.
        onClickListener.onClick(controller.dialog, i);
        // Single-choice lists stay open so the choice can still change. Other lists close after
        // one click.
        if (params.singleChoice) {
            return;
        }
        controller.dialog.dismiss();
    }
}

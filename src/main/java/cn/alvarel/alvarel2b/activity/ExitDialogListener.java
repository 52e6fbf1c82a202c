/*
 * Reacts to the exit confirmation dialog: both buttons dismiss the dialog, and confirm also
 * finishes the activity, which it reaches through the click listener that created the dialog.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class ExitDialogListener extends java.lang.Object implements ConfirmDialogListener {
    final ExitClickListener clickListener;

    final MyCustomDialog confirmDialog;

    ExitDialogListener(ExitClickListener listener, MyCustomDialog confirmDialog) {
        clickListener = listener;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onConfirm() {
        confirmDialog.dismiss();
        clickListener.activity.finish();
    }

    @Override
    public void onCancel() {
        confirmDialog.dismiss();
    }

}

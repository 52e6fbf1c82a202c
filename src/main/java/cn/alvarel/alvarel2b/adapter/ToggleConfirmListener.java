/*
 * Handles the dialog opened by CommentToggleListener. Both buttons dismiss it, and confirm also
 * calls the fragment's loadComments with the comment's event id and a ToggleResultCallback that
 * applies the outcome.
 */
package cn.alvarel.alvarel2b.adapter;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class ToggleConfirmListener implements ConfirmDialogListener {
    final CommentToggleListener parent;
    final MyCustomDialog dialog;

    ToggleConfirmListener(CommentToggleListener parent, MyCustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        parent.adapter.fragment.loadComments(parent.comment.getEvent_id(), new ToggleResultCallback(this));
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}

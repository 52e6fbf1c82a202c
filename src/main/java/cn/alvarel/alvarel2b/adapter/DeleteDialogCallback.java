/*
 * Answers the delete confirmation dialog: confirm asks the adapter's fragment to ignore the
 * feedback, passing the captured position and the entity's event id, and then dismisses; cancel
 * only dismisses.
 */
package cn.alvarel.alvarel2b.adapter;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class DeleteDialogCallback implements ConfirmDialogListener {
    final DeleteClickListener owner;
    final MyCustomDialog dialog;

    DeleteDialogCallback(DeleteClickListener owner, MyCustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        owner.owner.fragment.ignoreFeedback(owner.position, owner.entity.getEvent_id());
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}

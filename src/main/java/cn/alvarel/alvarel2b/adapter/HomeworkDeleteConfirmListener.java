/*
 * Confirm dismisses the adapter's current dialog and then starts the server delete for the stored
 * group and child positions; cancel only dismisses.
 */
package cn.alvarel.alvarel2b.adapter;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class HomeworkDeleteConfirmListener implements ConfirmDialogListener {
    final HomeworkDeleteClickListener owner;

    HomeworkDeleteConfirmListener(HomeworkDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.adapter.confirmDialog.dismiss();
        owner.adapter.deleteHomework(owner.groupPosition, owner.childPosition);
    }

    @Override
    public void onCancel() {
        owner.adapter.confirmDialog.dismiss();
    }
}

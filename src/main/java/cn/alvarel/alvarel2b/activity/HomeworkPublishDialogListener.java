/*
 * Answers the exit confirmation dialog of HomeworkPublishActivity. Either choice dismisses
 * exitDialog, and only a confirm also finishes the activity.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class HomeworkPublishDialogListener implements ConfirmDialogListener {
    final HomeworkPublishActivity activity;

    HomeworkPublishDialogListener(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.exitDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onCancel() {
        this.activity.exitDialog.dismiss();
    }
}

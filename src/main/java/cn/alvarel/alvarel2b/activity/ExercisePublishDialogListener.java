/*
 * Handles the exit confirmation dialog. Both buttons dismiss it, and confirm also finishes
 * ExercisePublishActivity once the dialog is closed.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class ExercisePublishDialogListener implements ConfirmDialogListener {
    final ExercisePublishActivity activity;

    ExercisePublishDialogListener(ExercisePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.exitDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.exitDialog.dismiss();
    }
}

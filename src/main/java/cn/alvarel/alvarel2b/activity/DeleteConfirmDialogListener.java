/*
 * Handles the delete confirmation dialog: confirming calls the activity's submitDelete and then
 * closes the dialog, and cancelling only closes it.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class DeleteConfirmDialogListener implements cn.alvarel.alvarel2b.widget.ConfirmDialogListener{
    final GradeExerciseAnalysisActivity activity;
    final MyCustomDialog dialog;
    DeleteConfirmDialogListener(GradeExerciseAnalysisActivity activity, MyCustomDialog dialog) { this.activity=activity; this.dialog=dialog; }
        @Override
        public void onConfirm() {
            // submitDelete runs before dismiss, so the dialog stays open until that call returns.
            activity.submitDelete();
            dialog.dismiss();
        }
        @Override
        public void onCancel() {
            dialog.dismiss();
        }
    }

/*
 * Answers the delete confirmation dialog. Confirm asks the activity to delete the exercise, cancel
 * does not, and the dialog is dismissed in both cases.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class PractiseDetailsDialogListener implements ConfirmDialogListener {
   final PractiseDetailsActivity activity;
   final MyCustomDialog dialog;

   PractiseDetailsDialogListener(PractiseDetailsActivity activity, MyCustomDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onConfirm() {
      // The deletion request is started before the dialog closes.
      this.activity.deleteExercise();
      this.dialog.dismiss();
   }

   @Override
   public void onCancel() {
      this.dialog.dismiss();
   }
}

/*
 * Answers the record screen's exit dialog: confirming dismisses the dialog and then finishes the
 * activity, while cancelling only dismisses it and the screen stays open.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class RecordDialogCallbackImpl implements ConfirmDialogListener {
   final BLECoreVideoRecordActivity activity;

   RecordDialogCallbackImpl(BLECoreVideoRecordActivity activity) {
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

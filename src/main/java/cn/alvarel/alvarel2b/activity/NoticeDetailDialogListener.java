/*
 * Reacts to the buttons of the delete confirmation dialog in NoticeDetailActivity. Confirm shows a
 * loading dialog, closes the prompt and sends the delete request; cancel only closes the prompt.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class NoticeDetailDialogListener implements ConfirmDialogListener {

  private final NoticeDetailActivity activity;

  NoticeDetailDialogListener(final NoticeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    // The progress dialog is shown before the request starts, so the user sees activity while the
    // delete is in flight.
    activity.showProgressDialog("", activity.getResources().getString(R.string.loading));
    activity.deleteDialog.dismiss();
    activity.requestDelete();
  }

  @Override
  public void onCancel() {
    activity.deleteDialog.dismiss();
  }
}

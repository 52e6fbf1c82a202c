/*
 * Answers the publish screen's exit confirmation: confirming dismisses exitDialog and then
 * finishes the screen, while cancelling only dismisses exitDialog and keeps the screen open.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class NoticePublishDialogCallback implements ConfirmDialogListener {

    final NoticePublishActivity activity;

    NoticePublishDialogCallback(NoticePublishActivity activity) {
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

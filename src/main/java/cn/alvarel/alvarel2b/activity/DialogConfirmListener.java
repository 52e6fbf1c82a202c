/*
 * Forwards a dialog button click to confirmPublish on the activity, ignoring both the dialog and
 * which button was pressed.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final WeiKe_StartPublishActivity activity;

    DialogConfirmListener(WeiKe_StartPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmPublish();
    }
}

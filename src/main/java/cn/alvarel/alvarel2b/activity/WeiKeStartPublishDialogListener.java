/*
 * Handles the confirm dialog of WeiKe_StartPublishActivity. Both buttons dismiss the dialog, but
 * only confirm also finishes the activity, so cancel leaves the user on the screen.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class WeiKeStartPublishDialogListener
    implements ConfirmDialogListener
{

    final WeiKe_StartPublishActivity activity;

    WeiKeStartPublishDialogListener(WeiKe_StartPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.dialog.dismiss();
    }

}

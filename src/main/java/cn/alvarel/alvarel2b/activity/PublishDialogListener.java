/*
 * Responds to the exit confirmation dialog on the publish screen. Confirming dismisses the dialog
 * and finishes the activity, while cancelling only dismisses it and leaves the screen open.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

class PublishDialogListener implements ConfirmDialogListener {
        final InnerPublishActivity activity;

        PublishDialogListener(InnerPublishActivity activity) {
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

/*
 * When the dialog it is attached to is cancelled, calls cancelAll on the publish activity's http
 * client to stop pending requests.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.DialogInterface;

class PublishCancelListener implements DialogInterface.OnCancelListener {
        final InnerPublishActivity activity;

        PublishCancelListener(InnerPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.http.cancelAll();
        }
    }

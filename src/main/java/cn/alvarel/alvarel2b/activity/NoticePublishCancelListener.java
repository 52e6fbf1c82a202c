/*
 * When the dialog it is attached to is cancelled, calls cancelAll on the publish screen's http
 * field; the dialog itself is not touched here.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.DialogInterface;

class NoticePublishCancelListener implements DialogInterface.OnCancelListener {

    final NoticePublishActivity activity;

    NoticePublishCancelListener(NoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.http.cancelAll();
    }
}

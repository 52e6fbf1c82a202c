/*
 * Cancelling the dialog this listens to cancels all requests on the activity's shared HTTP client,
 * halting publish steps still in flight.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.DialogInterface;

class HomeworkPublishCancelListener implements DialogInterface.OnCancelListener {
    final HomeworkPublishActivity activity;

    HomeworkPublishCancelListener(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.http.cancelAll();
    }
}

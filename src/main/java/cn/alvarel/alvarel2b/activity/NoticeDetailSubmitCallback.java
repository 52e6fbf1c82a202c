/*
 * Handles the server reply to a submission started from the vote click listener, reaching the
 * detail screen through that listener's activity field. Only a status of exactly "true" counts as
 * success: it shows a toast and reloads the detail with loadDetail(true). Any other status, null
 * included, or a transport failure shows a failure toast and dismisses the dialog.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class NoticeDetailSubmitCallback extends ResultCallback {

    final NoticeDetailVoteClickListener activity;

    NoticeDetailSubmitCallback(NoticeDetailVoteClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = activity.activity.parseStatus(responseBody);
        if ("true".equals(result)) {
            activity.activity.showToast("提交成功", Toast.LENGTH_SHORT);
            activity.activity.loadDetail(true);
        } else {
            activity.activity.showToast("提交失败", Toast.LENGTH_SHORT);
            activity.activity.dismissDialog();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.activity.showToast("提交失败", Toast.LENGTH_SHORT);
        activity.activity.dismissDialog();
    }

}

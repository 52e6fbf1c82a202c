/*
 * Handles the server reply to a notice delete request from the detail screen. A success reply is
 * read with parseStatus; a deleted notice reports RESULT_OK to the caller and closes the screen,
 * while a "false" status or a transport failure keeps the screen open with a retry toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class NoticeDetailDeleteCallback extends ResultCallback {

    final NoticeDetailActivity activity;

    NoticeDetailDeleteCallback(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = activity.parseStatus(responseBody);
        activity.dismissDialog();
        // Only the exact string "false" counts as failure, so "true", any other text or a null
        // status all take the success branch.
        if (!"false".equals(result)) {
            activity.showToast("删除成功", Toast.LENGTH_LONG);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.dismissDialog();
            activity.showToast("删除失败，请再试一次", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showToast("删除失败，请再试一次", Toast.LENGTH_LONG);
        activity.dismissDialog();
    }

}

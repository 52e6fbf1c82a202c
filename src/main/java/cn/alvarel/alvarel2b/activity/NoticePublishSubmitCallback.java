/*
 * Handles the server reply to the notice submission, closing the dialog first on both paths. A
 * status of exactly "true" reports RESULT_OK, shows a toast and finishes the screen. Any other
 * reply shows the body's "msg" text when present, or a generic failure text otherwise. Every
 * failure path, including a transport failure, calls resetVoice.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NoticePublishSubmitCallback extends ResultCallback {

    final NoticePublishActivity activity;

    NoticePublishSubmitCallback(NoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.dismissDialog();
        String result = activity.parseStatus(responseBody);
        if ("true".equals(result)) {
            activity.setResult(Activity.RESULT_OK);
            activity.showToast("提交数据成功", Toast.LENGTH_SHORT);
            activity.finish();
        } else {
            // The whole body is decoded with the platform default charset and parsed again to read
            // msg. For {} or {"msg":""}, optString yields an empty string and the generic text is
            // shown; a body that is not JSON lands in the catch with the same result.
            try {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                String message = jsonObject.optString("msg");
                if (TextUtils.isEmpty(message)) {
                    activity.showToast("提交失败", Toast.LENGTH_SHORT);
                    activity.resetVoice();
                } else {
                    activity.showToast(message, Toast.LENGTH_SHORT);
                    activity.resetVoice();
                }
            } catch (JSONException json) {
                activity.showToast("提交失败", Toast.LENGTH_SHORT);
                activity.resetVoice();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.dismissDialog();
        activity.showToast("提交数据失败", Toast.LENGTH_SHORT);
        activity.resetVoice();
    }
}

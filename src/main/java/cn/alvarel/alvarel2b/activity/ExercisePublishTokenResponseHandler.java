/*
 * First step of publishing photos. The reply carries an upload token, which is stored in
 * uploadToken before uploadPhotos starts. A rejection, a JSON error or a network failure closes
 * the dialog and shows the same long failure toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;
import org.json.JSONObject;

class ExercisePublishTokenResponseHandler extends ResultCallback {
    final ExercisePublishActivity activity;

    ExercisePublishTokenResponseHandler(ExercisePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        String result = activity.parseData(bytes);

        if (!"false".equals(result)) {
            try {
                JSONObject object = new JSONObject(result);
                // getString throws JSONException when "uptoken" is absent. Control then goes to
                // the catch branch and uploadPhotos never runs.
                activity.uploadToken = object.getString("uptoken");

                // The loading dialog is not dismissed on this path, so it stays up through the
                // photo uploads that follow.
                activity.uploadPhotos();
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.dismissDialog();
                activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            }
        } else {
            activity.dismissDialog();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.dismissDialog();
        activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
    }
}

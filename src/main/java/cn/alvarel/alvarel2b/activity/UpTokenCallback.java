/*
 * Handles the upload-token request of KeTangPublishActivity. A body other than "false" is parsed
 * as JSON, its uptoken is stored in uploadToken, and uploadImages is then started.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class UpTokenCallback extends ResultCallback {
    final KeTangPublishActivity activity;

    UpTokenCallback(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = activity.parseData(responseBody);

        if (!"false".equals(response)) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(response);
                // The token is stored before uploadImages is called, so it is already in place
                // when uploading starts.
                activity.uploadToken = (obj.getString("uptoken"));

                CommonUtils.logMessage("uptoken received");
                activity.uploadImages();
            } catch (Exception e) {
                // A missing "uptoken" key or bad JSON lands here: nothing is uploaded, the dialog
                // is closed and a failure toast is shown.
                e.printStackTrace();
                activity.dismissDialog();
                activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            }
        } else {
            // A "false" body takes the same path as bad JSON and transport errors: the dialog
            // closes and the same upload-failed toast appears.
            activity.dismissDialog();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
        CommonUtils.logMessage("faile  faile");
        activity.dismissDialog();
        activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
    }
}

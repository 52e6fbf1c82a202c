/*
 * Handles the reply to the upload-token request, which comes before the image uploads. On status
 * 200 the uptoken field is stored on the activity and uploadImages is started. Every failure path
 * shows the same retry toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HomeworkUploadTokenHandler extends ResultCallback {
    final HomeworkPublishActivity activity;

    HomeworkUploadTokenHandler(HomeworkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        ResponseModel responseModel = CommonUtils.parseResponse(activity, bytes);
        if (responseModel.getStatus() == 200) {
            try {
                // If reading uptoken throws, control goes to the catch below and the uploads never
                // start.
                activity.uploadToken = responseModel.getData().getString("uptoken");
                // uploadToken is assigned before uploadImages is invoked, the order this step
                // relies on.
                activity.uploadImages();
            } catch (Exception e) {
                e.printStackTrace();
                activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            }
        } else {
            // This branch closes the dialog before telling the user.
            activity.dismissDialog();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Transport failure: the dialog is closed and the retry toast is shown, matching the
        // non-200 branch.
        activity.dismissDialog();
        activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
    }
}

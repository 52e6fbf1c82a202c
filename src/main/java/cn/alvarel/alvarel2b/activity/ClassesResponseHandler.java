/*
 * Handles the server reply to a request made for WeiKe_StartPublishActivity and routes the outcome
 * into the UploadCallback it was built with. A 200 status with data passes the data string and
 * that same callback to handleUploadInfo, which carries the upload on. Any other reply ends in
 * callback.onFailure with the server message.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.UploadCallback;

import org.apache.http.Header;

class ClassesResponseHandler extends ResultCallback {

    final WeiKe_StartPublishActivity activity;
    final UploadCallback callback;

    ClassesResponseHandler(WeiKe_StartPublishActivity activity, UploadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResponseModel model = CommonUtils.parseResponseStatusCode(activity,
                responseBody);
        // A 200 status with null data is treated like an error status, so the caller gets
        // onFailure in both cases.
        if (model.getStatus() == 200) {
            if (model.getData() != null) {
                activity.handleUploadInfo(model.getData().toString(), this.callback);
            } else {
                this.callback.onFailure(model.getMsg());
            }
        } else {
            this.callback.onFailure(model.getMsg());
        }
    }

    /**
     * A network failure is passed to the callback with the error message.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The activity's showNext is called with 0 and 2 before the callback hears of the failure.
        activity.showNext(0, 2);
        this.callback.onFailure(error != null ? error.getMessage() : null);
    }
}

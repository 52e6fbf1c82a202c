/*
 * Handles the course data request of WeiKe_XueKeXueDuanActivity, dismissing the dialog before any
 * parsing. A 200 status with data goes to parseCourseData. A non-200 status or missing data shows
 * the server message as a long toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class XueKeXueDuanResponseHandler extends ResultCallback {

    final WeiKe_XueKeXueDuanActivity activity;

    XueKeXueDuanResponseHandler(WeiKe_XueKeXueDuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.dismissDialog();
        ResponseModel model = CommonUtils.parseResponse(activity,
                responseBody);
        if (model.getStatus() != 200) {
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
            // Returns early, so an error status never reaches the data check.
            return;
        }

        if (model.getData() != null) {
            activity.parseCourseData(model.getData().toString());
        } else {
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On a network failure the toast is shown before the dialog is dismissed.
        activity.showToast("请求失败", Toast.LENGTH_LONG);
        activity.dismissDialog();
    }
}

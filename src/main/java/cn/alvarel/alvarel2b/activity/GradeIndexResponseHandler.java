/*
 * Handles the grade request result for GradeIndexActivity. It hides the progress dialog on both
 * paths, then either hands parsed grade data to the activity or shows a toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

class GradeIndexResponseHandler extends ResultCallback {
    private final GradeIndexActivity activity;

    GradeIndexResponseHandler(GradeIndexActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
        activity.hideProgressDialog();

        ResponseModel responseModel = CommonUtils.parseResponse(activity, responseBody);

        // The check is on the status parsed from the body, not the HTTP statusCode. For 200 the
        // data's string form goes to parseGrades; otherwise the server message shows as a short
        // toast.
        if (responseModel.getStatus() == 200) {
            activity.parseGrades(responseModel.getData().toString());
        } else {
            activity.showToast(responseModel.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
        activity.hideProgressDialog();

        activity.showToast(activity.getResources().getString(R.string.message_net_error), Toast.LENGTH_LONG);
    }
}

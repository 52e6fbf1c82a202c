/*
 * Handles the reply for a grade's classes. A parsed body status of 200 passes the data, as text,
 * to the activity's parseClasses; any other outcome only shows a toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

/**
 * Passes the grade's class list to the activity; any other status shows the server message.
 */
class SportGradeResponseHandler extends ResultCallback {
    private final SportGradeActivity activity;

    SportGradeResponseHandler(SportGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The HTTP statusCode is not checked; only the parsed model's status decides the branch.
        ResponseModel responseModel = CommonUtils.parseResponse(activity, responseBody);
        if (responseModel.getStatus() == 200) {
            // getData() is turned into its string form so parseClasses receives JSON text.
            activity.parseClasses(responseModel.getData().toString());
        } else {
            activity.showToast(responseModel.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Transport failures show the app's generic error string instead of a server message.
        activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
    }
}

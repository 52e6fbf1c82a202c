/*
 * Handles the grade request of XiaoZhangIndexActivity, hiding the progress dialog first on both
 * paths. A non-200 status shows the server message as a short toast, and a 200 status passes the
 * data string to parseGrades. A network failure shows the message_net_error string as a long
 * toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class XiaoZhangIndexResponseHandler extends ResultCallback {

    final XiaoZhangIndexActivity activity;

    XiaoZhangIndexResponseHandler(XiaoZhangIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.hideProgressDialog();
        ResponseModel model = CommonUtils.parseResponse(activity,
                responseBody);
        if (model.getStatus() != 200) {
            activity.showToast(model.getMsg(), Toast.LENGTH_SHORT);
        } else {
            activity.parseGrades(model.getData().toString());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.hideProgressDialog();
        activity.showToast(activity.getResources().getString(R.string.message_net_error),
                Toast.LENGTH_LONG);
    }
}

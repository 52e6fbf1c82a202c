/*
 * Handles the reply to the teacher's class-list request. It closes the progress dialog, then
 * either passes the data string to TeacherInclassActivity.parseClasses or shows a toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class TeacherInclassResponseHandler
    extends ResultCallback
{

    final TeacherInclassActivity activity;

    TeacherInclassResponseHandler(TeacherInclassActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The dialog is hidden before parsing, so it closes whatever status comes back.
        activity.hideProgressDialog();
        ResponseModel responseModel = CommonUtils.parseResponse(activity, responseBody);

        // Only status 200 counts as success. Any other status shows the server's message as a long
        // toast.
        if (responseModel.getStatus() == 200) {
            activity.parseClasses(responseModel.getData().toString());
        } else {
            activity.showToast(responseModel.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A network failure shows the shared network-error string instead of a server message.
        activity.hideProgressDialog();
        activity.showToast(activity.getResources().getString(R.string.message_net_error), Toast.LENGTH_LONG);
    }

}

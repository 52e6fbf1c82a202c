/*
 * Ends the second publish step. The dialog closes; a status 200 reply with data then posts two
 * EventBus events and closes WeiKe_SecondPublishActivity, while other replies show the server
 * message.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.event.BundleEvent;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class WeiKeSecondPublishResponseHandler
    extends ResultCallback
{

    final WeiKe_SecondPublishActivity activity;

    WeiKeSecondPublishResponseHandler(WeiKe_SecondPublishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.dismissDialog();

        ResponseModel model = CommonUtils.parseResponseStatusCode(activity, responseBody);

        if ((model.getStatus() == 200)) {
            // Status 200 alone is not enough: null data keeps the screen open and shows a toast.
            if ((model.getData() != null)) {
                // Events 10006 and 10014 carry no bundle. They are posted in this order, both
                // before the activity finishes.
                de.greenrobot.event.EventBus.getDefault().post(new BundleEvent(10006, null));
                de.greenrobot.event.EventBus.getDefault().post(new BundleEvent(10014, null));
                activity.finish();
            } else {
                activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
            }
        } else {
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A network failure shows a fixed message, since there is no server message to show.
        activity.showToast("请求失败", Toast.LENGTH_LONG);
        activity.dismissDialog();
    }

}

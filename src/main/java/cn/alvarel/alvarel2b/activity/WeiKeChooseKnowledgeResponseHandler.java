/*
 * Handles the knowledge-list reply for WeiKe_ChooseKnowledgeActivity. The dialog closes first.
 * Data from a status 200 reply goes to parseKnowledgeList, and any other reply shows a toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class WeiKeChooseKnowledgeResponseHandler
    extends ResultCallback
{

    final WeiKe_ChooseKnowledgeActivity activity;

    WeiKeChooseKnowledgeResponseHandler(WeiKe_ChooseKnowledgeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.dismissDialog();

        ResponseModel model = CommonUtils.parseResponse(activity, responseBody);

        if ((model.getStatus() == 200)) {
            // A 200 reply with null data is treated as a failure, and the server message is
            // toasted instead of parsing.
            if ((model.getData() != null))
                activity.parseKnowledgeList(model.getData().toString());
            else {
                activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
            }
        } else {
            activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A network failure has no parsed reply to read, so a fixed message is shown instead of a
        // server one.
        activity.showToast("请求失败", Toast.LENGTH_LONG);
        activity.dismissDialog();
    }

}

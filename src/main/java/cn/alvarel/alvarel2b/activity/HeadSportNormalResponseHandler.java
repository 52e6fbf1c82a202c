/*
 * Handles a request result for HeadSportNormalActivity. It parses the body into a ResponseModel
 * and either delivers the data string through the static deliverResponse or shows a short toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadSportNormalResponseHandler extends cn.alvarel.alvarel2b.http.ResultCallback {
    private final HeadSportNormalActivity activity;

    HeadSportNormalResponseHandler(HeadSportNormalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, byte[] responseBody) {
        ResponseModel responseModel = CommonUtils.parseResponse(activity, responseBody);

        // Status 200 is the field parsed from the body, not the HTTP statusCode. Any other value
        // shows the server's message, while transport failures show the generic error_msg string.
        if (responseModel.getStatus() == 200) {
            HeadSportNormalActivity.deliverResponse(activity, responseModel.getData().toString());
        } else {
            activity.showToast(responseModel.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
    }
}

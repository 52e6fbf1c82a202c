/*
 * Handles the reply to the class list request on the exam index screen. It hides the progress
 * dialog and parses the body into a ResponseModel. When the status is 200 it hands the data to
 * parseClassesResponse; otherwise it shows the server message.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class KaoShiIndexResponseHandler extends ResultCallback {
        final KaoShiIndexActivity activity;

        KaoShiIndexResponseHandler(KaoShiIndexActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            activity.hideProgressDialog();
            ResponseModel model = CommonUtils.parseResponse(activity, responseBody);

            // The status checked here is the one inside the parsed body, not the HTTP statusCode.
            if (model.getStatus() == 200) {
                activity.parseClassesResponse(model.getData().toString());

            } else {
                activity.showToast(model.getMsg(), Toast.LENGTH_LONG);
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            activity.hideProgressDialog();
            activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
        }
    }

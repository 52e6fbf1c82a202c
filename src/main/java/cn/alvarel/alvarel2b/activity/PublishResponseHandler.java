/*
 * Handles the reply to the final notice submission. On status 200 it sets RESULT_OK, finishes the
 * activity and shows a success toast. Otherwise it shows the server message or a failure toast and
 * calls resetDraft so the user can try again.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.widget.Toast;

import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class PublishResponseHandler extends ResultCallback {
        final InnerPublishActivity activity;

        PublishResponseHandler(InnerPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            activity.dismissDialog();

            // This handler uses parseResponseWithData, unlike the parseResponse call in the other
            // handlers.
            ResponseModel model = CommonUtils.parseResponseWithData(activity, responseBody);

            if (model.getStatus() == 200) {
                // setResult is called before finish so the caller receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();

                activity.showToast("提交数据成功", Toast.LENGTH_SHORT);

            } else {
                activity.showToast(model.getMsg(), Toast.LENGTH_SHORT);
                activity.resetDraft();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            activity.dismissDialog();
            activity.showToast("提交数据失败", Toast.LENGTH_SHORT);
            activity.resetDraft();

        }
    }

/*
 * Handles the response to a submit from the activity. A status of 200 shows the info text from
 * data, sets result code 3 and closes the activity. Any other status shows the response's msg text
 * instead.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import cn.alvarel.alvarel2b.http.ResultCallback;

class GradeExerciseSubmitResponseHandler extends ResultCallback {
    final GradeExerciseAnalysisActivity activity;
    GradeExerciseSubmitResponseHandler(GradeExerciseAnalysisActivity activity) { this.activity=activity; }
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            activity.hideProgressDialog();
            try {
                // new String(bytes) decodes the body with the platform's default charset.
                String result = new String(bytes);
                JSONObject obj = new JSONObject(result);
                if (obj.getInt("status") == 200) {
                    JSONObject data = obj.getJSONObject("data");
                    String datas = data.getString("info");
                    activity.showToast(datas, Toast.LENGTH_SHORT);
                    activity.setResult(3);
                    activity.finish();
                } else {
                    String message = obj.getString("msg");
                    activity.showToast(message, Toast.LENGTH_SHORT);
                }

            } catch (JSONException e) {

                // A body that isn't JSON, or one missing status, data, info or msg, ends up here
                // and shows a fixed toast.
                activity.showToast("Json格式不对", Toast.LENGTH_SHORT);
            }
        }
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            activity.hideProgressDialog();
            activity.showToast("提交失败", Toast.LENGTH_SHORT);
        }
    }

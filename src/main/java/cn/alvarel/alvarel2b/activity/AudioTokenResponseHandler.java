/*
 * Handles the server reply to an audio upload token request. On success it stores the "uptoken"
 * field on the publish activity and starts the audio upload. On any failure it closes the progress
 * dialog and shows a failure toast. It reads and writes the activity's fields directly, so
 * audioToken must be set before uploadAudio runs.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class AudioTokenResponseHandler extends ResultCallback {
        final InnerPublishActivity activity;
        AudioTokenResponseHandler(InnerPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            CommonUtils.logWithTag("noticepublish", "result received");
            String result = activity.parseData(responseBody);
            // A "false" result or a parse error closes the dialog and shows a failure toast; the
            // upload never begins.
            if (!"false".equals(result)) {
                try {
                    JSONObject jo = new JSONObject(result);
                    // getString throws if "uptoken" is absent, which sends control to the catch
                    // block instead of starting an upload.
                    activity.audioToken = jo.getString("uptoken");
                    CommonUtils.logMessage("audioTokenStr uptoken received");
                    activity.uploadAudio();

                } catch (Exception e) {
                    e.printStackTrace();
                    activity.dismissDialog();
                    activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
                }

            } else {
                activity.dismissDialog();
                activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);
            }
        }

        /**
         * A network or HTTP failure ends the flow the same way as an unusable reply.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            CommonUtils.logMessage("getAudioTokenStr  fail");
            activity.dismissDialog();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);

        }
    }

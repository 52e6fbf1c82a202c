/*
 * Handles the reply to an image upload token request. It stores the "uptoken" on the publish
 * activity and starts the image uploads. When the notice has both voice and images, it then
 * requests the audio token. Any failure closes the dialog and shows a failure toast, and no upload
 * begins.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class ImageTokenResponseHandler extends ResultCallback {
        final InnerPublishActivity activity;
        ImageTokenResponseHandler(InnerPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            String result = activity.parseData(responseBody);

            // parseData returns "false" on a bad response; then the dialog is closed and a failure
            // toast is shown.
            if (!"false".equals(result)) {
                try {
                    JSONObject jo = new JSONObject(result);
                    activity.imageToken = jo.getString("uptoken");
                    CommonUtils.logMessage("uptoken received");
                    CommonUtils.logMessage("imgTokenStr uptoken received");
                    // uploadImages is called before the audio token request, so image uploads
                    // start first; the notice is submitted by whichever upload handler finishes
                    // last.
                    activity.uploadImages();

                    if (activity.hasVoiceAndImages) {
                        activity.requestAudioToken();
                    }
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

        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            // Failure closes the dialog and shows a failure toast.
            CommonUtils.logMessage("getImgTokenStr  fail");
            activity.dismissDialog();
            activity.showToast("上传失败，请重新上传", Toast.LENGTH_LONG);

        }
    }

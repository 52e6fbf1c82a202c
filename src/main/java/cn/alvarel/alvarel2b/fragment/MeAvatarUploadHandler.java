/*
 * Completion handler for a Qiniu upload. It reads the stored key from the JSON result and hands it
 * to the fragment's uploadAvatarUrl.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * 上传头像完成回调
 *
 */

class MeAvatarUploadHandler implements com.qiniu.android.storage.UpCompletionHandler {
    final MeFragment fragment;

    MeAvatarUploadHandler(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject res) {
        try {
            // Uses the key in the response body rather than the key parameter. A null result
            // throws here and ends in the failure toast below.
            String realKey = res.optString("key");
            fragment.uploadAvatarUrl(realKey);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showToast("上传图片失败", Toast.LENGTH_SHORT);
        }

    }
}

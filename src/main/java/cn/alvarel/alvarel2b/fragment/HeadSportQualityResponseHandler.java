/*
 * Passes one sport quality reply through parseResponse, logs the outcome, and hands any payload
 * other than "false" to onButtomResponse as bytes. A "false" payload and any network failure are
 * dropped without feedback.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadSportQualityResponseHandler extends ResultCallback {
    final HeadSportQualityFragment fragment;

    HeadSportQualityResponseHandler(HeadSportQualityFragment headSportQualityFragment) {
        fragment = headSportQualityFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        String s = fragment.parseResponse(bytes);
        CommonUtils.logWithTag("HeadSportQualityFragment", "isSuccess = " + s);
        if (!"false".equals(s)) {
            fragment.onButtomResponse(s.getBytes());
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}

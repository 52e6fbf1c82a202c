/*
 * Passes a details reply through parseResponse, logs the outcome, and hands any payload other than
 * "false" to onDetailsResponse as bytes. A "false" payload and any network failure are ignored.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadSportQualitySecondResponseHandler extends ResultCallback {
    final HeadSportQualityFragment fragment;

    HeadSportQualitySecondResponseHandler(HeadSportQualityFragment headSportQualityFragment) {
        fragment = headSportQualityFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        String s = fragment.parseResponse(bytes);
        CommonUtils.logWithTag("fragment", "issuccess = " + s);
        if (!"false".equals(s)) {
            fragment.onDetailsResponse(s.getBytes());
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}

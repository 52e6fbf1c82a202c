/*
 * Handles each feedback page reply: it logs the raw body, extracts the payload with parseResponse,
 * closes the pull indicator, and passes any payload other than "false" to parseFeedbacks as bytes.
 * A failure only closes the indicator.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadTeacherFeedBackResponseHandler extends ResultCallback {
    final HeadTeacherFeedBackFragment fragment;

    HeadTeacherFeedBackResponseHandler(HeadTeacherFeedBackFragment headTeacherFeedBackFragment) {
        fragment = headTeacherFeedBackFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // new String(bytes) uses the platform default charset, as does getBytes below.
        CommonUtils.logWithTag("feedback fragment", "result = " + new String(bytes));
        String s = fragment.parseResponse(bytes);
        fragment.pullListView.onRefreshComplete();
        if (!"false".equals(s)) {
            fragment.parseFeedbacks(s.getBytes());
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        fragment.pullListView.onRefreshComplete();
    }
}

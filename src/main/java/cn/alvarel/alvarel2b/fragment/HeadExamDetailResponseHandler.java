/*
 * Passes the exam detail reply to the fragment: parseResponse extracts the payload and, unless it
 * equals "false", parseExam gets it as bytes. A "false" payload and any network failure are
 * dropped without feedback.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HeadExamDetailResponseHandler extends ResultCallback {
    final HeadExamDetailFragment fragment;

    HeadExamDetailResponseHandler(HeadExamDetailFragment headExamDetailFragment) {
        fragment = headExamDetailFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        String s = fragment.parseResponse(bytes);
        if (!"false".equals(s)) {
            fragment.parseExam(s.getBytes());
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}

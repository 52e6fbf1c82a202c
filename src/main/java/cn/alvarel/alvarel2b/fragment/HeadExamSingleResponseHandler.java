/*
 * Passes the single exam reply to the fragment: parseResponse extracts the payload and, unless it
 * equals "false", parseExamSingle receives it as bytes. A "false" payload and any network failure
 * are ignored.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HeadExamSingleResponseHandler extends ResultCallback {
    final HeadExamSingleFragment fragment;

    HeadExamSingleResponseHandler(HeadExamSingleFragment headExamSingleFragment) {
        fragment = headExamSingleFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        String s = fragment.parseResponse(bytes);
        if (!"false".equals(s)) {
            fragment.parseExamSingle(s.getBytes());
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}

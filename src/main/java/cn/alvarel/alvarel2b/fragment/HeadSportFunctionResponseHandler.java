/*
 * Passes the sport function reply to the fragment: parseResponse extracts the payload and, unless
 * it equals "false", onResponse receives it as bytes. A "false" payload and any failure are
 * ignored.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HeadSportFunctionResponseHandler extends ResultCallback {
    final HeadSportFunctionFragment fragment;

    HeadSportFunctionResponseHandler(HeadSportFunctionFragment headSportFunctionFragment) {
        fragment = headSportFunctionFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        String s = fragment.parseResponse(bytes);
        if (!"false".equals(s)) {
            fragment.onResponse(s.getBytes());
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}

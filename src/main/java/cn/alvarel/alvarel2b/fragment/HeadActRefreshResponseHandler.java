package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.BaseResponseHandler;

import org.apache.http.Header;

/**
 * Hides the progress dialog and reports the outcome to the callback.
 */
class HeadActRefreshResponseHandler extends
        BaseResponseHandler {

    final HeadActShowFragment fragment;
    final ResultCallback callback;

    HeadActRefreshResponseHandler(HeadActShowFragment fragment, ResultCallback callback) {
        super();
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // The dialog is hidden before the callback runs, in both outcomes.
        fragment.hideProgressDialog();
        // Success is reported without reading the response body.
        callback.onResult(true);
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
        fragment.hideProgressDialog();
        callback.onResult(false);
    }
}

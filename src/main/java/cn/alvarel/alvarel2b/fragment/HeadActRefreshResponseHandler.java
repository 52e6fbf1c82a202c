/*
 * Turns a refresh request's reply into a yes/no ResultCallback result after hiding the fragment's
 * progress dialog.
 */
package cn.alvarel.alvarel2b.fragment;


import org.apache.http.Header;

class HeadActRefreshResponseHandler extends
        cn.alvarel.alvarel2b.http.ResultCallback {

    final HeadActShowFragment fragment;
    final ResultCallback callback;

    HeadActRefreshResponseHandler(HeadActShowFragment fragment, ResultCallback callback) {
        super();
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // The dialog is hidden on both paths before the callback runs. The callback gets true only
        // when fragment.parseStatus returns exactly the string "true", and false on any failed
        // request.
        fragment.hideProgressDialog();
        // Success is the body's status 200.
        callback.onResult("true".equals(fragment.parseStatus(response)));
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
        fragment.hideProgressDialog();
        callback.onResult(false);
    }
}

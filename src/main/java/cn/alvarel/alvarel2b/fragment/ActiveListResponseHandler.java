/*
 * Handles the list reply. The progress dialog is hidden and the pull-to-refresh list leaves its
 * refreshing state on both success and failure. On success, the fragment's parseResponse result is
 * checked and passed on.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class ActiveListResponseHandler extends ResultCallback {
    final ActiveListFragment target;

    ActiveListResponseHandler(ActiveListFragment target) {
        this.target = target;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        target.hideProgressDialog();
        String isSuccess = target.parseResponse(responseBody);
        CommonUtils.logWithTag("----", "isSuccess = " + isSuccess);
        // The string "false" from parseResponse marks a failed reply. Any other string is turned
        // back into bytes with the default charset and handed to parseResponse4.
        if ("false".equals(isSuccess)) {
            target.listView.onRefreshComplete();
        } else {
            target.parseResponse4(isSuccess.getBytes());
            target.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        target.hideProgressDialog();
        target.listView.onRefreshComplete();
    }
}

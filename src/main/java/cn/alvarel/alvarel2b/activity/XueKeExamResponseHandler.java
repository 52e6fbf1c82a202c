/*
 * Hides the progress dialog of XueKeExamActivity on both paths. On success it lets the activity's
 * parseResponse reduce the body to a string.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class XueKeExamResponseHandler extends ResultCallback {

    final XueKeExamActivity activity;

    XueKeExamResponseHandler(XueKeExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.hideProgressDialog();
        String data = activity.parseResponse(responseBody);
        // The string "false" means there is nothing to show and stops here. Any other string is
        // turned back into bytes with the platform default charset for parseClasses.
        if (!"false".equals(data)) {
            activity.parseClasses(data.getBytes());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.hideProgressDialog();
    }
}

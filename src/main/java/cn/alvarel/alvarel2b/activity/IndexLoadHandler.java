/*
 * Handles the index screen's load request. The raw body is logged, then parseResponse turns it
 * into a string, and unless that string is "false" its bytes go to handleTeacherResponse.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class IndexLoadHandler extends ResultCallback {
    final IndexActivity activity;

    IndexLoadHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        CommonUtils.logWithTag("index activity", "isSuccess = " + new String(bytes));
        String result = activity.parseResponse(bytes);
        if (!"false".equals(result)) {
            activity.handleTeacherResponse(result.getBytes());
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Failures are only logged; nothing on screen changes.
        CommonUtils.logMessage("index activity on fail");
    }
}

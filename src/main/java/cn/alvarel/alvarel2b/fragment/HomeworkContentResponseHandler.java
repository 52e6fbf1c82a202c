/*
 * Handles the homework detail reply. The raw body is logged, then parseResponse's result is passed
 * to parseDetailResponse unless it is the string "false". A failed request does nothing.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HomeworkContentResponseHandler extends ResultCallback {
    final HomeworkContentFragment target;

    HomeworkContentResponseHandler(HomeworkContentFragment target) {
        this.target = target;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // new String(responseBody) decodes with the platform default charset.
        CommonUtils.logWithTag("HomeworkContentFragment", "result string = " + new String(responseBody));
        String isSuccess = target.parseResponse(responseBody);
        if (!"false".equals(isSuccess)) {
            target.parseDetailResponse(isSuccess.getBytes());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}

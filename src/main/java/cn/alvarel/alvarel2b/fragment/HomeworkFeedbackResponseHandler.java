/*
 * Handles the feedback list reply. Unless parseResponse returns the string "false", its result is
 * turned back into bytes and given to parseFeedbackResponse. A failed request is ignored.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HomeworkFeedbackResponseHandler extends ResultCallback {
    final HomeworkFeedbackFragment target;

    HomeworkFeedbackResponseHandler(HomeworkFeedbackFragment target) {
        this.target = target;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String isSuccess = target.parseResponse(responseBody);
        if (!"false".equals(isSuccess)) {
            target.parseFeedbackResponse(isSuccess.getBytes());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}

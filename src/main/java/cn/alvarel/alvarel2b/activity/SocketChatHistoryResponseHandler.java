/*
 * Writes the outcome of a chat history request to the log under the chat screen's tag, leaving the
 * activity's messages and views untouched.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

/**
 * Reply of the IM server's chat history (Message/gethistory.json); only logged.
 */
class SocketChatHistoryResponseHandler extends ResultCallback {
    final SocketChatActivity activity;

    SocketChatHistoryResponseHandler(SocketChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] result) {
        // The body goes through the activity's parseResponse first, so the log shows the parsed
        // data and not the raw bytes.
        CommonUtils.logWithTag("SocketChatActivity", "history = " + activity.parseResponse(result));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] result, Throwable error) {
        // Only the status code is logged; the body and the error are discarded.
        CommonUtils.logWithTag("SocketChatActivity", "history failed " + statusCode);
    }
}

/*
 * Handles the practice detail request for PractiseDetailsDetailFragment. The body is turned into a
 * string by parseResponse and logged. Unless that string is "false", the multi-state view switches
 * to CONTENT before parseDetailData receives its bytes. Otherwise showError reports that there is
 * no data.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

/**
 * 网络请求回调处理
 *
 */

class PractiseDetailsResponseHandler extends ResultCallback {
    final PractiseDetailsDetailFragment fragment;

    PractiseDetailsResponseHandler(PractiseDetailsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String response = fragment.parseResponse(responseBody);

        CommonUtils.logWithTag("PractiseDetailsDetailFragment_", "issuccess = "
                + response);

        if (!"false".equals(response)) {
            // The state switches before parseDetailData runs, so the content view is already
            // selected while the data is parsed.
            fragment.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            fragment.parseDetailData(response.getBytes());
        } else {
            fragment.showError("暂无数据");
        }
    }

    /**
     * A transport failure logs and shows the request-failed error. String.valueOf on a byte array
     * prints "null" or the array's type and hash, not the bytes' contents.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // responseBody may be null when the request never reached the server
        CommonUtils.logWithTag("PractiseDetailsDetailFragment_", "ERROR = "
                + String.valueOf(responseBody));
        fragment.showError("请求失败");
    }
}

/*
 * Handles the physical-health request. Either way, the progress dialog is hidden first. On
 * success, the raw body is logged and converted by parseResponse. Unless the result is "false",
 * its bytes go to parseHealthData. A "false" result or a transport failure leaves the view
 * unchanged.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

/**
 * 体质健康网络请求回调处理
 *
 */

class PhysicalHealthResponseHandler extends ResultCallback {
    final PhysicalHeahlthFragment fragment;

    PhysicalHealthResponseHandler(PhysicalHeahlthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Hidden before parsing, so the dialog closes even if the later steps throw.
        fragment.hideProgressDialog();
        CommonUtils.logWithTag("health fragment", "response = " + new String(responseBody));
        String response = fragment.parseResponse(responseBody);
        if (!"false".equals(response)) {
            fragment.parseHealthData(response.getBytes());
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.hideProgressDialog();
    }
}

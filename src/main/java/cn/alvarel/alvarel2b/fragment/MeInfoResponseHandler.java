/*
 * Handles the profile-info request for MeFragment. On success, the body and the hosting activity
 * go to CommonUtils.parseResponseWithData, and the returned model is not kept.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

/**
 * 网络请求回调处理
 *
 */

class MeInfoResponseHandler extends ResultCallback {
    final MeFragment fragment;

    MeInfoResponseHandler(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        CommonUtils.parseResponseWithData(fragment.getActivity(), responseBody);
    }

    /**
     * Left empty, so a failed request changes nothing on screen and shows no message.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}

/*
 * Logs the raw reply and, when its parsed status is 200, hands the data object's JSON text to
 * HeadActShowFragment's parseResponse.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadActShowResponseHandler extends
        ResultCallback {

    final HeadActShowFragment fragment;

    HeadActShowResponseHandler(HeadActShowFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        CommonUtils.logWithTag("show",
                "data = " + new String(response));
        ResponseModel rm = CommonUtils.parseResponse(
                fragment.getActivity(), response);
        // Any other status leaves the fragment unchanged. The data object must be present for
        // toString to succeed.
        if (rm.getStatus() == 200) {
            fragment.parseResponse(rm.getData().toString());
        }
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
    }
}

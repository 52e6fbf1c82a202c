/*
 * Loads the micro-course show setting into My_WeiKeChengListFragment. When the parsed status is
 * 200, the data's is_show value is stored in loadingCount and sets the slide switch. A value of 0
 * turns the switch off and 1 turns it on. Other statuses and transport failures leave the switch
 * and flags untouched.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 显示状态网络请求回调处理
 *
 */

class WeiKeChengInfoResponseHandler extends ResultCallback {
    final My_WeiKeChengListFragment fragment;

    WeiKeChengInfoResponseHandler(My_WeiKeChengListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        CommonUtils.logWithTag("weike list fragment", "weike status data = " + new String(responseBody));
        ResponseModel responseModel = CommonUtils.parseResponse(fragment.getActivity(), responseBody);
        if (responseModel.getStatus() == 200) {
            JSONObject data = responseModel.getData();
            // optInt returns 0 when is_show is missing or not a number, so such data turns the
            // switch off.
            fragment.loadingCount = data.optInt("is_show");

            switch (fragment.loadingCount) {
                    case 0:
                        fragment.slideSwitch.setState(false);
                        // Clearing isResumed after the switch is set lets WeiKeChengScrollListener
                        // forward later switch changes to updateShowStatus.
                        fragment.isResumed = false;
                        break;
                    case 1:
                        fragment.slideSwitch.setState(true);
                        fragment.isResumed = false;
                        break;
                    // Any other is_show value leaves both the switch and isResumed as they were.
                    default:
                        break;
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}

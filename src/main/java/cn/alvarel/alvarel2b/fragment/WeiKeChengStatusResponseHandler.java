/*
 * Reports the outcome of changing the micro-course show status. The body is logged and parsed with
 * CommonUtils.parseResponseWithData. A parsed status of 200 shows the success toast, while any
 * other status or a transport failure shows the failure toast. The HTTP status code itself is not
 * checked.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

/**
 * 网络请求回调处理
 *
 */

class WeiKeChengStatusResponseHandler extends ResultCallback {
    final My_WeiKeChengListFragment fragment;

    WeiKeChengStatusResponseHandler(My_WeiKeChengListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // new String decodes the body with the platform default charset, and the result is used
        // only for this log line.
        CommonUtils.logWithTag("weike list fragment", "weike status post data = " + new String(responseBody));
        ResponseModel responseModel = CommonUtils.parseResponseWithData(fragment.getActivity(), responseBody);
        if (responseModel.getStatus() == 200) {
            fragment.showToast("更改状态成功", Toast.LENGTH_SHORT);
        } else {
            fragment.showToast("更改状态失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.showToast("更改状态失败", Toast.LENGTH_SHORT);
    }
}

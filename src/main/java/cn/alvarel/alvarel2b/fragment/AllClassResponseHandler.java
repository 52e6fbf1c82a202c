/*
 * Handles the reply to the all-classes request for AllClassFragment. A parsed status of 200 passes
 * the data, as a string, to the fragment's parseClasses. Any other status switches its state view
 * to EMPTY, and a transport failure switches it to ERROR.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

/**
 * 所有班级网络请求回调处理
 *
 */

class AllClassResponseHandler extends ResultCallback {
    final AllClassFragment fragment;

    AllClassResponseHandler(AllClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResponseModel responseModel = CommonUtils.parseResponse(fragment.getActivity(), responseBody);
        // The 200 checked here is the status inside the parsed body, not the HTTP status code,
        // which this method ignores.
        if (responseModel.getStatus() ==  200) {
            fragment.parseClasses(responseModel.getData().toString());
        } else {
            fragment.stateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.stateView.setViewState(MultiStateView.ViewState.ERROR);
    }
}

/*
 * Handles the homework list reply. The pull-to-refresh spinner stops first in both outcomes. A
 * parsed status of 200 switches the state view to content and passes the data's string form to
 * parseHomework, while any other status or a network failure goes to showError.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

class HomeWorkListResponseHandler extends ResultCallback {
    final HomeWorkListFragment target;

    HomeWorkListResponseHandler(HomeWorkListFragment target) {
        this.target = target;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Stopping the spinner before parsing means the list leaves its refreshing state even when
        // the reply is an error.
        target.expandableListView.onRefreshComplete();
        ResponseModel responseModel = CommonUtils.parseResponse(target.getActivity(), responseBody);
        if (responseModel.getStatus() == 200) {
            target.stateView.setViewState(MultiStateView.ViewState.CONTENT);
            target.parseHomework(responseModel.getData().toString());
        } else {
            target.showError(responseModel.getMsg());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        target.expandableListView.onRefreshComplete();
        target.showError(target.getResources().getString(R.string.error_msg));
    }
}

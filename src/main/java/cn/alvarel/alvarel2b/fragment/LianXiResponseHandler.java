/*
 * Handles a list reply. The refresh state ends first in every case. A parsed status of 200
 * switches the state view to content and passes the data string to parseResponse. Other statuses
 * go to showError, and a request failure shows a long error toast.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

class LianXiResponseHandler extends ResultCallback {
    final LianXiListFragment target;

    LianXiResponseHandler(LianXiListFragment target) {
        this.target = target;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        target.listView.onRefreshComplete();
        ResponseModel responseModel = CommonUtils.parseResponse(target.getActivity(), responseBody);
        if (responseModel.getStatus() == 200) {
            target.stateView.setViewState(MultiStateView.ViewState.CONTENT);
            target.parseResponse(responseModel.getData().toString());
        } else {
            target.showError(responseModel.getMsg());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        target.listView.onRefreshComplete();
        // The toast needs the activity's resources, so it is skipped when the fragment is detached
        // and getActivity returns null.
        if (target.getActivity() != null) {
            target.showToast(target.getActivity().getResources().getString(R.string.error_msg),Toast.LENGTH_LONG);
        }
    }
}

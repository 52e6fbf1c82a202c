/*
 * Reads the exam list reply as a shared ResponseModel envelope rather than through the fragment's
 * parseResponse. Status 200 switches the state view to content and gives the string form of the
 * data field to parseExams. Any other status, including other 2xx codes, sends the server message
 * to showError, and a network failure shows the generic error string.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.apache.http.Header;

class HeadExamFiveResponseHandler extends ResultCallback {
    final HeadExamFiveFragment fragment;

    HeadExamFiveResponseHandler(HeadExamFiveFragment headExamFiveFragment) {
        fragment = headExamFiveFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        ResponseModel reponseModel = CommonUtils.parseResponse(fragment.getActivity(), bytes);
        if (reponseModel.getStatus() != 200) {
            fragment.showError(reponseModel.getMsg());
            return;
        }
        fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT);
        fragment.parseExams(reponseModel.getData().toString());
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        fragment.showError(fragment.getResources().getString(R.string.error_msg));
    }
}

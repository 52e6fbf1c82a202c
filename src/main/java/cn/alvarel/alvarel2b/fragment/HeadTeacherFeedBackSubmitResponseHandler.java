/*
 * Reports the outcome of a feedback submission to a SubmitCallback. The reply is read as a
 * ResponseModel: status 200 reports true and asks the host activity to refresh its shown fragment.
 * Any other status shows the server message as a short toast without calling back, and a network
 * failure reports false.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.activity.HeadTeaActDetActivity;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadTeacherFeedBackSubmitResponseHandler extends ResultCallback {
    final HeadTeacherFeedBackFragment fragment;
    final SubmitCallback callback;

    HeadTeacherFeedBackSubmitResponseHandler(HeadTeacherFeedBackFragment headTeacherFeedBackFragment, SubmitCallback submitCallback) {
        fragment = headTeacherFeedBackFragment;
        callback = submitCallback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        ResponseModel responseModel = CommonUtils.parseResponseWithData(fragment.getActivity(), bytes);
        if (responseModel.getStatus() == 200) {
            callback.onResult(true);
            ((HeadTeaActDetActivity) fragment.getActivity()).refreshShowFragment();
            return;
        }
        fragment.showToast(responseModel.getMsg(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        callback.onResult(false);
    }
}

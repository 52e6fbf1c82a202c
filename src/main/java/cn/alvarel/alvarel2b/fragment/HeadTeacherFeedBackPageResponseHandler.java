package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackModel.ListEntity;

import org.apache.http.Header;

/**
 * Removes the item captured at tap time on success, so an earlier removal does not shift which
 * item goes; failures are ignored.
 */
class HeadTeacherFeedBackPageResponseHandler extends ResultCallback {
    final HeadTeacherFeedBackFragment fragment;
    final ListEntity item;

    HeadTeacherFeedBackPageResponseHandler(HeadTeacherFeedBackFragment headTeacherFeedBackFragment, ListEntity item) {
        fragment = headTeacherFeedBackFragment;
        this.item = item;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        HeadTeacherFeedBackFragment.onFeedbackIgnored(fragment, item);
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}

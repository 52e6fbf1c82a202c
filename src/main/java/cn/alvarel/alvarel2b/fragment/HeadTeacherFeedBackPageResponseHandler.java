package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

/**
 * Calls the fragment's access$5600 bridge with the stored page on success; failures are ignored.
 */
class HeadTeacherFeedBackPageResponseHandler extends ResultCallback {
    final HeadTeacherFeedBackFragment fragment;
    final int page;

    HeadTeacherFeedBackPageResponseHandler(HeadTeacherFeedBackFragment headTeacherFeedBackFragment, int i) {
        fragment = headTeacherFeedBackFragment;
        page = i;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        HeadTeacherFeedBackFragment.onFeedbackIgnored(fragment, page);
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
    }
}

/*
 * Applies a comment visibility change for HomeDetailActivity once the server answers. It is built
 * with a status string and the comment's position in activity.comments. When parseStatus returns
 * "true", the isshow flag at that position is switched and commentAdapter refreshed; otherwise a
 * retry toast is shown.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.NoticeCommentModel;

import org.apache.http.Header;

/**
 * Toggles the visibility flag of a notice comment once the server confirms the change.
 */
class NoticeCommentSwitchHandler extends ResultCallback {
    final HomeDetailActivity activity;
    final String status;
    final int position;

    NoticeCommentSwitchHandler(HomeDetailActivity activity, String status, int position) {
        this.activity = activity;
        this.status = status;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The dialog is dismissed before the result is examined, so it closes whether the change
        // is accepted or refused.
        activity.dismissDialog();
        if ("true".equals(activity.parseStatus(responseBody))) {
            // Example: built with status "0", a confirmed change sets isshow to "1". Any other
            // status, not only "1", sets it to "0". position must still index the same comment
            // when the response arrives.
            if ("0".equals(status)) {
                ((NoticeCommentModel) activity.comments.get(position)).setIsshow("1");
            } else {
                ((NoticeCommentModel) activity.comments.get(position)).setIsshow("0");
            }
            // The model is changed in place, so the adapter must be told in order to redraw the
            // row.
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            activity.showToast("设置失败，请再试一次", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.dismissDialog();
        activity.showToast("设置失败，请再试一次", Toast.LENGTH_LONG);
    }
}

/*
 * Processes the notice list response for HomeNoticeActivity. parseResponse screens the body, and
 * any result other than "false" is re-encoded and passed to parseNotices. Every outcome ends the
 * pull-to-refresh on noticeListView and hides the progress dialog, so the list can be pulled
 * again. Only onFailure shows a toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.util.Log;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

/**
 * The result callback for the HomeNoticeActivity, which is responsible for processing the
 * server responses after notice loaded or refreshed request has been executed successfully
 * or not.
 *
 */
class HomeNoticeListHandler extends ResultCallback {
    final HomeNoticeActivity activity;

    HomeNoticeListHandler(HomeNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        String isSuccess = activity.parseResponse(bytes);
        Log.i("HomeNoticeActivity", "isSuccess = " + isSuccess);
        if (!"false".equals(isSuccess)) {
            try {
                // A parsing exception is only printed, so the user sees no message. The finally
                // block still ends the refresh and hides the dialog.
                activity.parseNotices(isSuccess.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                activity.noticeListView.onRefreshComplete();
                activity.hideProgressDialog();
            }

        } else {
            // A "false" result ends the refresh silently, with neither toast nor log beyond the
            // isSuccess line above.
            activity.noticeListView.onRefreshComplete();
            activity.hideProgressDialog();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.hideProgressDialog();
        activity.noticeListView.onRefreshComplete();
        // The network error text is written out in code, not taken from resources, and is shown
        // with LENGTH_LONG.
        Toast.makeText(activity, "连接网络失败，请检查网络！", Toast.LENGTH_LONG).show();
    }
}

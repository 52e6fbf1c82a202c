/*
 * Handles the reply to a notice submission. Status 200 shows the message and reloads the list from
 * the start. Any other status, or a network failure, shows a message and hides the dialog.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class InnerNoticeSubmitHandler extends ResultCallback {
    final InnerNoticeActivity activity;

    InnerNoticeSubmitHandler(InnerNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        ResponseModel model = CommonUtils.parseResponseWithData(activity, bytes);
        if (model.getStatus() == 200) {
            activity.showToast(model.getMsg(), Toast.LENGTH_SHORT);
            // This is the same reset as a pull-down: cursor "0", an empty list and a refreshed
            // adapter, then loadNotices fetches the first page again.
            activity.lastId = "0";
            activity.noticeList.clear();
            // The null check covers the case where no adapter has been created yet.
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.loadNotices();
        } else {
            activity.showToast(model.getMsg(), Toast.LENGTH_SHORT);
            activity.dismissDialog();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.showToast("提交失败", Toast.LENGTH_SHORT);
        activity.dismissDialog();     // 隐藏
    }
}

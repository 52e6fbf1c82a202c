/*
 * Opens a notice's detail screen when a row is tapped. Before opening, it sets that row's unread
 * field to 1 and refreshes the list.
 */
package cn.alvarel.alvarel2b.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class InnerNoticeItemClickListener implements AdapterView.OnItemClickListener {
    final InnerNoticeActivity activity;

    InnerNoticeItemClickListener(InnerNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("InnerNoticeActivity", "onitemclicklistenerf  position = " + position);
        // The list position is shifted by one: position 1 reads noticeList.get(0).
        String noticeId = activity.noticeList.get(position - 1).getNt_id();
        activity.noticeList.get(position - 1).setUnread(1);//设置该条记录为已读
        activity.adapter.notifyDataSetChanged(); //刷新适配器
        // The notice id travels as the "noticeId" extra. Request code 1 identifies this launch in
        // the result callback.
        NoticeDetailActivity_.intentBuilder(activity).extra("noticeId", noticeId).startForResult(1);
    }
}

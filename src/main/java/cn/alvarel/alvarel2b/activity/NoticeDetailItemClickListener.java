/*
 * Turns a tap on a list row into a call to the detail screen's onAttachmentClick with the row
 * position; the clicked view and the row id are not used.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class NoticeDetailItemClickListener implements AdapterView.OnItemClickListener{

    final NoticeDetailActivity_ activity;

    NoticeDetailItemClickListener(NoticeDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onAttachmentClick(position);
    }
}

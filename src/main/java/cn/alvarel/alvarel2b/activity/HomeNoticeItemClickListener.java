/*
 * Forwards a tapped notice row to onNoticeClick of HomeNoticeActivity_, passing the adapter
 * position i as the AdapterView reports it; the view and the row id are not used.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class HomeNoticeItemClickListener implements android.widget.AdapterView.OnItemClickListener {


    HomeNoticeItemClickListener(HomeNoticeActivity_ context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.onNoticeClick(i);
    }


    final HomeNoticeActivity_ activity;
}

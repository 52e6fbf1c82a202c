/*
 * Sends the adapter position of a tapped row to onSchoolItemClick of HomeSelectActivity_. Nothing
 * else from the click event is used.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class HomeSelectItemSelectListener implements android.widget.AdapterView.OnItemClickListener {

    HomeSelectItemSelectListener(HomeSelectActivity_ context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.onSchoolItemClick(i);
    }

    final HomeSelectActivity_ activity;
}

/*
 * Passes the position i of a tapped row to onGradeItemClick of HomeSelectActivity_. The view and
 * the row id are not used.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class HomeSelectItemToggleListener implements android.widget.AdapterView.OnItemClickListener {

    HomeSelectItemToggleListener(HomeSelectActivity_ context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.onGradeItemClick(i);
    }

    final HomeSelectActivity_ activity;
}

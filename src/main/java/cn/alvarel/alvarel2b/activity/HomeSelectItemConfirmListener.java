/*
 * Sends a tapped row's adapter position i to onClassItemClick of HomeSelectActivity_. The clicked
 * view and the row id l are dropped.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class HomeSelectItemConfirmListener implements android.widget.AdapterView.OnItemClickListener {

    HomeSelectItemConfirmListener(HomeSelectActivity_ context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.onClassItemClick(i);
    }

    final HomeSelectActivity_ activity;
}

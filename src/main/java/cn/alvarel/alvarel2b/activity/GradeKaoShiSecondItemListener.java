/*
 * Forwards clicks on a list item to the activity's openClass, passing only the clicked position;
 * the view and id are ignored.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class GradeKaoShiSecondItemListener implements AdapterView.OnItemClickListener {
    private final GradeKaoShiActivity_ activity;

    GradeKaoShiSecondItemListener(GradeKaoShiActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openClass(position);
    }
}

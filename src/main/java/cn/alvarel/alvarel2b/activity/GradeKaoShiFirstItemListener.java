/*
 * Forwards clicks on a list item to the activity's openSubject, passing only the clicked position;
 * the view and id are not used.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class GradeKaoShiFirstItemListener implements AdapterView.OnItemClickListener {
    private final GradeKaoShiActivity_ activity;

    GradeKaoShiFirstItemListener(GradeKaoShiActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openSubject(position);
    }
}

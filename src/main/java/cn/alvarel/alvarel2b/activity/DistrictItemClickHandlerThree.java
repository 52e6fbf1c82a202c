/*
 * Forwards a tap on this list to DistrictSelecterActivity_.onDistrictClick. It passes only the row
 * position and drops the view and row id.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickHandlerThree implements AdapterView.OnItemClickListener {
    final DistrictSelecterActivity_ activity;

    DistrictItemClickHandlerThree(DistrictSelecterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onDistrictClick(position);
    }
}

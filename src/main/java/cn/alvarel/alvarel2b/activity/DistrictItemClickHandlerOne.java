/*
 * Forwards a tap on this list to DistrictSelecterActivity_.onProvinceClick. Only the tapped row
 * position is passed on; the view and id are ignored.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickHandlerOne implements AdapterView.OnItemClickListener {
    final DistrictSelecterActivity_ activity;

    DistrictItemClickHandlerOne(DistrictSelecterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onProvinceClick(position);
    }
}

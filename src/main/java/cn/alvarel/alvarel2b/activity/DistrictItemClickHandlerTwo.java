/*
 * Relays a list item tap to DistrictSelecterActivity_.onCityClick. The tapped position goes
 * through unchanged, and the view and id arguments are unused.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickHandlerTwo implements AdapterView.OnItemClickListener {
    final DistrictSelecterActivity_ activity;

    DistrictItemClickHandlerTwo(DistrictSelecterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onCityClick(position);
    }
}

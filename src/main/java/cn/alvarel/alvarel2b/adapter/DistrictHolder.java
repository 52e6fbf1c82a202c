/*
 * Caches a district row's name and marker views for DistrictAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DistrictHolder {
    TextView nameView;
    ImageView colorView;
}

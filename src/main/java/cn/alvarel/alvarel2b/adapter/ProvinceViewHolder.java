/*
 * Caches a province row's marker view and name text for reuse when rows are recycled.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProvinceViewHolder {
    ImageView colorView;
    TextView nameText;
}

/*
 * Caches the name text and color marker views of one province grid cell for reuse.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProvinceViewHolder2 {
	final ProvinceGridAdapter2 adapter;
	TextView nameView;
	ImageView colorView;
	ProvinceViewHolder2(ProvinceGridAdapter2 adapter) {
		this.adapter = adapter;
	}
}

/*
 * Caches the group name TextView of a PhysicalHealthAdapter group row, kept as its tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

 class HealthGroupViewHolder {
     TextView nameTv;

}

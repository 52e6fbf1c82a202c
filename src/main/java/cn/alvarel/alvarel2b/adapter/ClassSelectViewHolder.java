/*
 * Caches the label and check icon of one class selection row for reuse.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClassSelectViewHolder {
    TextView classNames;
    ImageView checkIcon;

    ClassSelectViewHolder(ClassSelectAdapter adapter) {
    }
}

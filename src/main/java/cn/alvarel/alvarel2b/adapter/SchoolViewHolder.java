/*
 * Caches a school row's name text and choice icon.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SchoolViewHolder {
    TextView schoolNameText;
    ImageView choiceIcon;
}

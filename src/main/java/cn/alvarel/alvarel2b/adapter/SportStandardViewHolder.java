/*
 * Caches a standard row's score text and level label.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

final class SportStandardViewHolder {
    TextView scoreText;
    TextView levelText;
}

/*
 * Caches the views of one detail row built with a HomeworkExpandableAdapter: three text views,
 * four linear layouts, three ScrollLessGridViewWTTouchEvent grids and an image button.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.ScrollLessGridViewWTTouchEvent;

class DetailViewHolder {
    TextView title;
    TextView subtitle;
    TextView time;
    LinearLayout firstLayout;
    LinearLayout secondLayout;
    LinearLayout thirdLayout;
    LinearLayout fourthLayout;
    ScrollLessGridViewWTTouchEvent firstGrid;
    ScrollLessGridViewWTTouchEvent secondGrid;
    ScrollLessGridViewWTTouchEvent thirdGrid;
    ImageButton checkButton;

    DetailViewHolder(HomeworkExpandableAdapter adapter) {
    }
}

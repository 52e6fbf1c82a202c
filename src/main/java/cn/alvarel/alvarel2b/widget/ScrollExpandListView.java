/*
 * Expandable list that measures to the height of all its groups and children, so it can sit in a
 * ScrollView without scrolling itself.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 不滚动的ExpandableListView，高度为全部内容的高度，可放在ScrollView中
 */
public class ScrollExpandListView extends ExpandableListView {

    public ScrollExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size replaces the parent's height limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

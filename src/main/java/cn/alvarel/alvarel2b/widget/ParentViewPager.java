/*
 * An outer ViewPager that lets nested ViewPagers and HorizontalListViews keep horizontal drags
 * instead of taking them itself.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义父ViewPager,防止与List冲突
 */

public class ParentViewPager extends ViewPager {

    public ParentViewPager(Context context) {
        super(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 如果指定的view是其他ViewPager或HorizontalListView，则认为可以滚动
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        try {
            // && binds tighter than ||, so this reads as (not this and a ViewPager) or (not this
            // and a HorizontalListView). Reporting such a child as scrollable makes the base pager
            // leave the drag to it; any exception reports false instead.
            if (v != this && v instanceof ViewPager || v != this && v instanceof HorizontalListView) {
                return true;
            }
            return super.canScroll(v, checkV, dx, x, y);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

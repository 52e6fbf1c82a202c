/*
 * Lays out adapter-supplied views left to right and wraps to a new row when the next view would
 * pass the right padding edge. populate rebuilds the children from the adapter, reusing views
 * cached by position. onMeasure measures each child, collects each row in tempViews and writes
 * each child's final width into its tag, scaling the width to fill the row when align is true.
 * onLayout reads those tag widths back, re-measures each child exactly and places it, so it relies
 * on onMeasure having run on the same children first. horizontalSpace and verticalSpace are pixel
 * gaps added after each child.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowLayout extends ViewGroup {
    //当前行的子View，在onMeasure中用于计算行内宽度比例
    private List<View> tempViews = new ArrayList<>();

    /**
     * Source of the child views; populate does nothing while it is null.
     */
    ListAdapter adapter;
    OnItemClickCallback flowItemClickListener;

    int verticalSpace;

    int horizontalSpace;

    /**
     * Maps an adapter position to the first view returned for it, which is handed back to getView
     * as the recycled view on later populate calls; refresh and setAdapter empty it so getView
     * starts from null again.
     */
    Map<Integer, View> viewCache;

    private Context context;
    /**
     * When true, onMeasure stretches row widths to span the available width; it takes effect on
     * the next measure pass.
     */
    private boolean align;

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        horizontalSpace = dpToPx(context, 12);
        verticalSpace = dpToPx(context, 10);
        viewCache = new HashMap<>();
    }

    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5);
    }

    private void populate() {
        if (adapter != null) {
            // Children are rebuilt from scratch on each call, so repeated calls never leave
            // duplicate views.
            removeAllViews();
            int dataCount = adapter.getCount();
            for (int i = 0; i < dataCount; i++) {
                View view = null;
                if (viewCache.containsKey(i)) {
                    view = viewCache.get(i);
                }
                // The cached view, or null on first use, is passed as the recycled view; only the
                // first view returned for a position is cached, and a later, different view is
                // added but not stored.
                view = adapter.getView(i, view, null);
                if (!viewCache.containsKey(i)) {
                    viewCache.put(i, view);
                }
                // A new listener carrying this layout and the position is attached on every
                // populate, replacing the previous one.
                view.setOnClickListener(new FlowItemClickListener(this, i));
                addView(view);
            }

        }

    }

    public void refresh() {
        viewCache.clear();
        populate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int xpos = getPaddingLeft();
        int xstart = xpos;
        int ypos = getPaddingTop();
        int lineHeight = 0;

        int childHeight;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                //宽度取自onMeasure中写入tag的值
                int childWidth = Integer.parseInt(child.getTag().toString());
                int childWidthWithMargin = childWidth + horizontalSpace;
                childHeight = child.getMeasuredHeight();
                int childHeightWithMargin = childHeight + verticalSpace;

                // EXACTLY plus a size forms the same spec as makeMeasureSpec, so the child is
                // re-measured at exactly its tag width (possibly stretched) with an UNSPECIFIED
                // height of 0.
                child.measure(View.MeasureSpec.EXACTLY + Integer.parseInt(child.getTag().toString()), 0);

                xpos += childWidthWithMargin;
                // The right edge is xpos without the trailing gap; on wrap the child starts at
                // xstart one row down, below the tallest child of the previous row.
                if (xpos - horizontalSpace > width - getPaddingRight()) {//添加完后换行
                    xpos = xstart + childWidthWithMargin;
                    ypos += lineHeight;
                    lineHeight = childHeightWithMargin;
                } else {
                    lineHeight = Math.max(lineHeight, childHeightWithMargin);
                }
                // The box is exactly childWidth by childHeight; the gaps stay to its right and
                // below it.
                child.layout(xpos - childWidthWithMargin, ypos, xpos - horizontalSpace, ypos + childHeightWithMargin - verticalSpace);
            }
        }

        int contentBottom = ypos + lineHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        int xstart = xpos;

        int lineHeight = 0;
        int childHeight;
        int lineWidth = 0;
        int lineChildCount = 0;

        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // The child may be at most as wide as the inner width, so a child that honours
                // AT_MOST fits on a row by itself.
                child.measure(View.MeasureSpec.AT_MOST + sizeWidth - xstart - getPaddingRight(), 0);
                int childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                int childWidthWithMargin = childWidth + horizontalSpace;
                int childHeightWithMargin = childHeight + verticalSpace;

                xpos += childWidthWithMargin;

                if (xpos - horizontalSpace > sizeWidth - getPaddingRight()) {//添加完后换行
                    lineChildCount = tempViews.size();
                    // With no padding, width 1000, gap 30 and a row of 300 and 300 followed by a
                    // 400-wide child: xpos is 1090, totalWidth = 1090 - 430 - 60 = 600 and maxRate
                    // = (1000 - 30) / 600 ≈ 1.62, so with align each tag becomes 484 and the row
                    // spans 484 + 30 + 484 = 998.
                    int totalWidth = xpos - childWidthWithMargin - horizontalSpace * lineChildCount;
                    lineWidth = totalWidth - xstart;
                    float maxRate = (float) (sizeWidth - xstart - getPaddingRight() - ((lineChildCount - 1) * horizontalSpace)) / lineWidth;
                    for (int j = 0; j < lineChildCount; j++) {
                        float rate = align ? maxRate : 1;
                        tempViews.get(j).setTag(((int) (tempViews.get(j).getMeasuredWidth() * rate)));
                    }
                    //临时集合清空
                    tempViews.clear();
                    //新添加的值在新的一行
                    tempViews.add(child);
                    xpos = xstart + childWidthWithMargin;
                    ypos += lineHeight;
                    lineHeight = childHeightWithMargin;
                } else {
                    lineHeight = Math.max(lineHeight, childHeightWithMargin);
                    tempViews.add(child);
                }
            }
        }

        int viewCount = tempViews.size();
        int totalWidth = xpos - horizontalSpace * viewCount;
        lineWidth = totalWidth;
        // For the last row, totalWidth keeps xstart, so the left padding counts as part of
        // lineWidth here.
        float maxRate = (float) (sizeWidth - xstart - getPaddingRight() - ((viewCount - 1) * horizontalSpace)) / lineWidth;
        for (int j = 0; j < viewCount; j++) {
            // The last row is stretched only with align and by less than 1.33 times, so a short
            // last row keeps its natural widths; otherwise the unscaled measured width goes into
            // the tag.
            if (align && maxRate < 1.33) {
                float rate = maxRate;
                tempViews.get(j).setTag(((int) (tempViews.get(j).getMeasuredWidth() * rate)));
            } else {
                tempViews.get(j).setTag((tempViews.get(j).getMeasuredWidth()));
            }
        }
        tempViews.clear();
        // Height ends at the bottom of the last row, dropping its trailing vertical gap and adding
        // bottom padding; width is always the full spec size.
        int contentBottom = lineHeight + ypos - verticalSpace + getPaddingBottom();
        setMeasuredDimension(sizeWidth, contentBottom);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        viewCache.clear();
        populate();
    }

    public void setAlign(boolean align) {
        this.align = align;
    }

    public void setHorizontalSpace(int horizontalSpace) {
        // Takes dp and stores pixels, then repopulates so the children are rebuilt; with no
        // adapter nothing is rebuilt.
        this.horizontalSpace = dpToPx(context, horizontalSpace);
        populate();
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = dpToPx(context, verticalSpace);
        populate();
    }

    public void setonFlowItemClickListener(OnItemClickCallback flowItemClickListener) {
        this.flowItemClickListener = flowItemClickListener;
    }
}

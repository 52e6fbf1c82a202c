/*
 * A GridLayoutManager that sizes the RecyclerView to hold all of its items. onMeasure measures
 * every item in turn through measureFirstItem, which writes into the shared childSize array, and
 * adds up one item per row or column. The total is applied directly as the measured size, and only
 * an EXACTLY spec replaces it.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager{
    /**
     * Output of measureFirstItem: [0] is width and [1] is height, margins included; each call
     * overwrites it, and a failed call leaves the previous item's values in place.
     */
    private int[] childSize = new int[2];
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    private void measureFirstItem(RecyclerView.Recycler recycler, int index, int widthSpec, int heightSpec, int[] size) {
        // An index at or past the item count leaves size untouched.
        if (index < getItemCount()) {
            try {
                // This measures the item at the given index. The view goes back to the recycler
                // after measuring.
                View child = recycler.getViewForPosition(index);
                if (child != null) {
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(),
                            ((RecyclerView.LayoutParams) child.getLayoutParams()).width);

                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(
                            heightSpec,
                            getPaddingTop() + getPaddingBottom(),
                            p.height);


                    child.measure(childWidthSpec, childHeightSpec);

                    size[0] = child.getMeasuredWidth() + p.leftMargin
                            + p.rightMargin;
                    size[1] = child.getMeasuredHeight() + p.bottomMargin
                            + p.topMargin;
                    recycler.recycleView(child);
                }
            } catch (Exception e) {
                // The exception is printed and swallowed, so onMeasure then reuses whatever
                // childSize held from the previous item.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);

        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        int itemCount = getItemCount();
        int spanCount = getSpanCount();

        for (int i = 0; i < itemCount; i++) {
            // The UNSPECIFIED mode lets each item report its natural size; the size part of these
            // specs is just the loop index.
            measureFirstItem(recycler, i,
                    MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                    childSize);
            if (getOrientation() == HORIZONTAL) {
                if (i % spanCount == 0)
                    width = width + childSize[0];
                if (i == 0)
                    height = childSize[1];
            } else {
                // Only items where i % spanCount == 0 add height, so each row counts as tall as
                // its first item; e.g. 7 items in 3 spans adds items 0, 3 and 6, giving three
                // rows. Width comes from item 0 alone.
                if (i % spanCount == 0)
                    height = height + childSize[1];
                if (i == 0)
                    width = childSize[0];
            }
        }
        // EXACTLY replaces the summed size with the spec size; falling through into the other
        // cases changes nothing, so AT_MOST does not cap the sum.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:

        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
}

/*
 * A LinearLayoutManager that sizes the RecyclerView to fit every item instead of only what is
 * visible. onMeasure measures each item through measureFirstItem, which writes its
 * margin-inclusive size into the shared childSize array, and adds the sizes along the orientation.
 * The summed size is set directly as the measured dimension unless the spec is EXACTLY.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class
            .getSimpleName();
    /**
     * Output of measureFirstItem, [0] width and [1] height; each call overwrites it.
     */
    private int[] childSize = new int[2];

    public FullyLinearLayoutManager(Context context, int orientation,
                                    boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private void measureFirstItem(RecyclerView.Recycler recycler, int index, int widthSpec, int heightSpec, int[] size) {
        // There is no index check here; an out-of-range index fails inside the try and is
        // swallowed like any other exception.
        try {
            // Each item counts as its own measured size plus its margins.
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
            // After a failure childSize keeps the previous item's values, and onMeasure adds those
            // again.
            e.printStackTrace();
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
        for (int i = 0; i < getItemCount(); i++) {
            measureFirstItem(recycler, i,
                    MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                    childSize);
            // Every item's size is added along the orientation, while the cross size comes from
            // item 0 only; e.g. vertical items 100, 120 and 80 px tall give a height of 300 and
            // item 0's width.
            if (getOrientation() == HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0)
                    height = childSize[1];
            } else {
                height = height + childSize[1];
                if (i == 0)
                    width = childSize[0];
            }
        }
        // Only EXACTLY overrides the sum; the fall-through cases do nothing, so an AT_MOST bound
        // is not applied.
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

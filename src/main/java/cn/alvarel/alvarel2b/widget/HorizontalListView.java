package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 水平滚动的ListView。Only the visible items are child views; items scrolled out are recycled
 * per view type. nextX is the wanted scroll position and currentX the one laid out; onLayout moves
 * the children from one to the other.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public interface OnScrollStateChangedListener {

        enum ScrollState {
            SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
        }

        void onScrollStateChanged(ScrollState scrollState);
    }

    ListAdapter adapter;
    GestureDetector gestureDetector;
    View.OnClickListener clickListener;

    /**
     * Set by the data observer: the next layout rebuilds the children at the current position.
     */
    boolean dataChanged;
    boolean dataRequestNotified;
    /**
     * True when the current touch stopped a fling; that touch then clicks nothing.
     */
    boolean touchBlocked;

    /**
     * Adapter position of the leftmost child.
     */
    int firstItemIndex;
    int nextX;

    private int lastItemIndex;
    private int currentX;
    /**
     * Largest scroll position; unknown (MAX_VALUE) until the last item has been laid out.
     */
    private int maxX;
    /**
     * Left edge of the leftmost child.
     */
    private int displayOffset;
    private int heightMeasureSpec;
    private View pressedChild;

    private final Scroller flingTracker;
    private final EdgeEffect leftEdge;
    private final EdgeEffect rightEdge;
    private final DataSetObserver dataObserver = new HorizontalDataObserver(this);
    private final List<Queue<View>> recycledViews = new ArrayList<>();
    private final Rect hitRect = new Rect();
    private OnScrollStateChangedListener.ScrollState currentScrollState =
            OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingTracker = new Scroller(context);
        leftEdge = new EdgeEffect(context);
        rightEdge = new EdgeEffect(context);
        gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
        setOnTouchListener(new HorizontalTouchListener(this));
        setWillNotDraw(false);
        resetView();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // Queues are rebuilt per view type of the new adapter; recycled views of the old adapter
        // are dropped.
        recycledViews.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            for (int i = 0; i < adapter.getViewTypeCount(); i++) {
                recycledViews.add(new LinkedList<View>());
            }
        }
        resetView();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not supported.
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * AdapterView refuses click listeners; here a tap outside the items calls it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Back to the start with no children.
     */
    void resetView() {
        firstItemIndex = 0;
        // -1 means no item is laid out yet, so fillList starts from item 0.
        lastItemIndex = -1;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        // MAX_VALUE keeps the right end unclamped until the last item is seen.
        maxX = Integer.MAX_VALUE;
        removeAllViewsInLayout();
    }

    void clearPressedChild() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            refreshDrawableState();
            pressedChild = null;
        }
    }

    /**
     * A down stops any fling and presses the child under the finger.
     */
    boolean handleDown(MotionEvent e) {
        // Must be read before forceFinished, which makes isFinished true.
        touchBlocked = !flingTracker.isFinished();
        flingTracker.forceFinished(true);
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        clearPressedChild();
        if (!touchBlocked) {
            int index = getChildIndex((int) e.getX(), (int) e.getY());
            if (index >= 0) {
                pressedChild = getChildAt(index);
                pressedChild.setPressed(true);
                refreshDrawableState();
            }
        }
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocity is negated: a swipe to the left scrolls toward larger positions. The fling is
        // bounded by 0 and maxX.
        flingTracker.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    /**
     * Index among the children of the one at (x, y), or -1.
     */
    int getChildIndex(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            // Hit rects are in this view's coordinates, the same as the event's.
            getChildAt(i).getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * While the finger scrolls this list, parents (a ViewPager, a ScrollView) must not take the
     * gesture.
     */
    void setScrollingByTouch(boolean scrolling) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(scrolling);
        }
    }

    void setCurrentScrollState(OnScrollStateChangedListener.ScrollState state) {
        currentScrollState = state;
    }

    /**
     * A scroll past either end pulls that end's edge glow instead of moving the items.
     */
    void applyScrollDelta(int delta) {
        if (nextX < 0) {
            // The pull is the share of the width. Example: 30 px on a 600 px list is 0.05.
            leftEdge.onPull((float) Math.abs(delta) / getWidth());
        } else if (nextX > maxX) {
            rightEdge.onPull((float) Math.abs(delta) / getWidth());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Super runs first, so the gesture handlers see the up before the cleanup.
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            leftEdge.onRelease();
            rightEdge.onRelease();
            setScrollingByTouch(false);
            clearPressedChild();
            // A fling started by this up keeps the FLING state.
            if (flingTracker.isFinished()) {
                setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
            }
            invalidate();
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Kept for measureItem, which derives the item height from it.
        this.heightMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height the list is as tall as its first item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
                && adapter.getCount() > 0) {
            View child = adapter.getView(0, null, this);
            measureItem(child);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                // Example: an 80 px item plus 10 px of padding each side gives 100, capped to the
                // AT_MOST size.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        invalidate();
        if (dataChanged) {
            // resetView zeroes currentX; the old position is restored so the list rebuilds where
            // it was.
            int oldX = currentX;
            resetView();
            nextX = oldX;
            dataChanged = false;
        }
        // The fling position is taken before the clamp, so a fling past an end is stopped there.
        if (flingTracker.computeScrollOffset()) {
            nextX = flingTracker.getCurrX();
        }
        if (nextX < 0) {
            nextX = 0;
            stopFlingAtEdge(leftEdge);
        } else if (nextX > maxX) {
            nextX = maxX;
            stopFlingAtEdge(rightEdge);
        }
        // Positive dx moves children right. Example: scrolling from 0 to 100 gives dx = -100.
        int dx = currentX - nextX;
        // Removing first frees views for fillList to reuse.
        removeHiddenChildren(dx);
        fillList(dx);
        positionChildren(dx);
        currentX = nextX;
        // fillList may lower maxX below currentX; the posted pass then clamps it. A running fling
        // also keeps posting passes.
        if (!flingTracker.isFinished() || currentX > maxX) {
            post(new HorizontalLayoutRunnable(this));
        } else if (currentScrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
            setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private void stopFlingAtEdge(EdgeEffect edge) {
        if (!flingTracker.isFinished()) {
            // The glow takes up the fling's remaining speed.
            edge.onAbsorb((int) flingTracker.getCurrVelocity());
            flingTracker.forceFinished(true);
            setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private void removeHiddenChildren(int dx) {
        View child = getChildAt(0);
        // The comparison is made after the shift by dx. displayOffset grows by the removed width
        // so the remaining children keep their places.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycle(firstItemIndex, child);
            removeViewInLayout(child);
            firstItemIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycle(lastItemIndex, child);
            removeViewInLayout(child);
            lastItemIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    /**
     * Adds items on the right, then on the left, until the visible width is covered. Reaching the
     * last item fixes maxX.
     */
    private void fillList(int dx) {
        // edge is in the previous layout's coordinates, which is why dx is added before comparing
        // with the width.
        int edge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : displayOffset;
        while (edge + dx < getWidth() && lastItemIndex + 1 < adapter.getCount()) {
            lastItemIndex++;
            View child = obtainView(lastItemIndex);
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            edge += child.getMeasuredWidth();
            if (lastItemIndex == adapter.getCount() - 1) {
                // currentX + edge is the content's full width. Example: currentX 300, edge 1100
                // and width 800 give maxX 600. It is 0 when everything fits.
                maxX = Math.max(0, currentX + edge - getWidth());
            }
        }
        // Children added just above are not laid out yet, so the left edge is taken from
        // displayOffset rather than from the first child.
        edge = displayOffset;
        while (edge + dx > 0 && firstItemIndex > 0) {
            firstItemIndex--;
            View child = obtainView(firstItemIndex);
            addViewInLayout(child, 0, child.getLayoutParams(), true);
            edge -= child.getMeasuredWidth();
            // Moving displayOffset left makes positionChildren start at the new first child.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void positionChildren(int dx) {
        // All children are laid edge to edge from displayOffset, top at the top padding.
        displayOffset += dx;
        int left = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
            left += width;
        }
    }

    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        // A view type outside 0..count-1, such as Adapter.IGNORE_ITEM_VIEW_TYPE, gets no convert
        // view and is never recycled.
        View convertView = type >= 0 && type < recycledViews.size() ? recycledViews.get(type).poll() : null;
        View child = adapter.getView(position, convertView, this);
        measureItem(child);
        return child;
    }

    private void recycle(int position, View child) {
        // The type is that of the position the view showed.
        int type = adapter.getItemViewType(position);
        if (type >= 0 && type < recycledViews.size()) {
            recycledViews.get(type).offer(child);
        }
    }

    /**
     * Items are as wide as they ask (their content when unspecified) and as tall as the list
     * allows.
     */
    private void measureItem(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Without params an item wraps its width and fills the list's height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        }
        int heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                getPaddingTop() + getPaddingBottom(), params.height);
        // Only a positive width is exact. MATCH_PARENT and WRAP_CONTENT both measure to content,
        // since there is no fixed list width to fill.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * Draws the edge glows over the items, each rotated to stand along its side.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        boolean animating = false;
        if (!leftEdge.isFinished()) {
            int saveCount = canvas.save();
            canvas.rotate(270);
            // After the 270 degree turn, this places the glow along the left side. Width and
            // height swap in setSize below because of the rotation.
            canvas.translate(-getHeight(), 0);
            leftEdge.setSize(getHeight(), getWidth());
            animating = leftEdge.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
        if (!rightEdge.isFinished()) {
            int saveCount = canvas.save();
            canvas.rotate(90);
            // After the 90 degree turn, this places the glow along the right side.
            canvas.translate(0, -getWidth());
            rightEdge.setSize(getHeight(), getWidth());
            animating |= rightEdge.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
        if (animating) {
            // Redraws until both glows have finished.
            invalidate();
        }
    }
}

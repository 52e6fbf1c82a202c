/*
 * Maps gesture callbacks onto a HorizontalListView. Down and fling events go straight to the
 * list's own handlers. Scrolls shift nextX and request a layout. Taps and long presses are
 * resolved to the child under the touch point and reported to the item listeners with an adapter
 * position. While touchBlocked is set, no item callbacks or plain click fire.
 */
package cn.alvarel.alvarel2b.widget;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 水平手势监听器
 */

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listView.clearPressedChild();
        final int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (position >= 0 && !listView.touchBlocked) {
            final View child = listView.getChildAt(position);
            final AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
            if (listener != null) {
                // The child index counts visible children only; for example, firstItemIndex 10 and
                // child 2 give adapter position 12.
                final int realPosition = listView.firstItemIndex + position;
                final boolean handled = listener.onItemLongClick(listView, child, realPosition, listView.adapter.getItemId(realPosition));
                // Haptic feedback fires only when the listener reports that it handled the long
                // press.
                if (handled) {
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        listView.setScrollingByTouch(true);
        //设置滚动状态改变
        listView.setCurrentScrollState(HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.clearPressedChild();
        //将滑动距离更新
        listView.nextX += (int) distanceX;
        listView.applyScrollDelta(Math.round(distanceX));
        //重新布局
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearPressedChild();
        final AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
        final int position = listView.getChildIndex((int)e.getX(), (int)e.getY());
        if (position >= 0 && !listView.touchBlocked) {
            final View child = listView.getChildAt(position);
            final int realPosition = listView.firstItemIndex + position;
            if (listener != null) {
                listener.onItemClick(listView, child, realPosition, listView.adapter.getItemId(realPosition));
                // Returns true only when an item listener took the tap. A tap on no item, or with
                // no item listener, falls through to the view-wide clickListener and returns
                // false.
                return true;
            }
        }
        if (listView.clickListener != null && !listView.touchBlocked) {
            listView.clickListener.onClick(listView);
        }
        return false;
    }
}

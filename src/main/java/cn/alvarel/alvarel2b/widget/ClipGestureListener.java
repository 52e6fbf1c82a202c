/*
 * Turns touches on a ClipImageView into double-tap zoom steps, pinch scaling and drag panning,
 * each applied by changing the view's scaleMatrix and then calling applyScaleMatrix. handleTouch
 * passes each event to the GestureDetector first. If that detector consumes the event, handling
 * stops there; otherwise the ScaleGestureDetector sees it, and the centroid of all pointers drives
 * the drag logic. A drag starts only once the centroid has moved touchSlop away from the last
 * focus. Drag state resets whenever the number of pointers changes, so adding or lifting a finger
 * never shows up as a sudden pan.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 剪切手势监听者
 */
class ClipGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector
        .OnScaleGestureListener {

    final ClipImageView view;

    /**
     * Minimum centroid travel, in scaled pixels, before a move counts as a drag.
     */
    private final float touchSlop;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private VelocityTracker velocityTracker;

    private boolean dragging;

    private float lastFocusX;
    private float lastFocusY;
    /**
     * Pointer count of the previous event; it is set to 0 on up or cancel so the next gesture's
     * first event always counts as a change.
     */
    private float lastPointerCount;

    public ClipGestureListener(ClipImageView view, Context context) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public boolean handleTouch(MotionEvent event) {
        // 首选处理手势检测者 这里处理点击等
        boolean isConsumed = gestureDetector.onTouchEvent(event);
        // Consumed events, such as the one that makes onDoubleTap return true, bypass scaling and
        // drag tracking.
        if (isConsumed) {
            return true;
        }
        // 缩放检测者 这里处理缩放事件 ：onScale等
        scaleDetector.onTouchEvent(event);

        // Centroid of every pointer; for example, fingers at x=100 and x=300 give x=200.
        float x = 0, y = 0;
        final int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;

        // When a finger is added or lifted, the focus snaps to the new centroid, so a centroid
        // jump from 100 to 200 is not applied as a 100px pan.
        if (pointerCount != lastPointerCount) {
            dragging = false;
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
            lastFocusX = x;
            lastFocusY = y;
        }

        lastPointerCount = pointerCount;

        // getAction() keeps the pointer-index bits, so secondary pointer down and up events match
        // no case; the count check above covers them.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);

                lastFocusX = x;
                lastFocusY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float dx = x - lastFocusX;
                final float dy = y - lastFocusY;

                if (!dragging) {
                    // Focus is not updated before a drag starts, so the distance builds up from
                    // the down point. With touchSlop 16, a move of (10,12) is about 15.6 and is
                    // not yet a drag.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    if (view.getDrawable() != null) {
                        view.scaleMatrix.postTranslate(dx, dy);
                        view.applyScaleMatrix();
                    }

                    // Updating the focus only while dragging makes each move pan by the delta
                    // since the last applied move.
                    lastFocusX = x;
                    lastFocusY = y;

                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                if (velocityTracker != null) {
                    // The tracker is released and nulled so the next down obtains a fresh one.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;
        }

        // Every event that reaches this point is reported as handled.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        try {
            float scale = view.getScale();
            // Zoom pivots on the view centre, not the tap point; integer halves, so a width of 101
            // gives 50.
            float x = view.getWidth() / 2;
            float y = view.getHeight() / 2;
            // Cycles mid, max, min: with min 1, mid 2 and max 3, a scale of 2.5 zooms to 3, and a
            // scale of 3 zooms back to 1.
            if (scale < view.midScale) {
                view.post(new ZoomStepRunnable(view, scale, view.midScale, x, y));
            } else if (scale >= view.midScale && scale < view.maxScale) {
                view.post(new ZoomStepRunnable(view, scale, view.maxScale, x, y));
            } else {
                view.post(new ZoomStepRunnable(view, scale, view.minScale, x, y));
            }
        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = view.getScale();
        float scaleFactor = detector.getScaleFactor();

        if (view.getDrawable() != null) {
            // Scales only when zooming in below max or out above min, clamping the factor so the
            // result stays in range. For example, scale 2.8 with max 3 and factor 1.2 gives 3.36,
            // so the factor becomes 3/2.8, about 1.071.
            if ((scale < view.maxScale && scaleFactor > 1.0f)
                    || (scale > view.minScale && scaleFactor < 1.0f)) {
                if (scaleFactor * scale < view.minScale) {
                    scaleFactor = view.minScale / scale;
                }
                if (scaleFactor * scale > view.maxScale) {
                    scaleFactor = view.maxScale / scale;
                }
                view.scaleMatrix.postScale(scaleFactor, scaleFactor, view.getWidth() / 2, view
                        .getHeight() / 2);
                view.applyScaleMatrix();
            }
        }
        // Returning true even when nothing was applied tells the detector the event was handled,
        // so pinch movement beyond the limits is not accumulated.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on reporting onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}

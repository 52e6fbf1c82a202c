/*
 * ImageView draws the bitmap with FIT_CENTER, and imageRect maps the bitmap's bounds into view
 * coordinates; every frame limit is measured against that rectangle. The frame is empty after each
 * setImageBitmap, and the first onDraw sets it to the image inset by a tenth on each side.
 * onTouchEvent ignores touches until then. getCroppedBitmap converts the frame from view pixels
 * back to bitmap pixels, and rotate replaces the bitmap with a rotated copy, which also resets the
 * frame.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a crop frame over it; a drag near a corner resizes the
 * frame, a drag inside moves it, both kept on the image. getCroppedBitmap cuts the framed part
 * out of the bitmap.
 */
public class CropImageView extends ImageView {

    public enum CropMode { RATIO_FREE }

    public enum RotateDegrees {
        /**
         * value is the angle in degrees passed to Matrix.postRotate.
         */
        ROTATE_90D(90);

        final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.RATIO_FREE;
    /**
     * Which corner the current drag resizes, chosen on ACTION_DOWN; 0 moves the whole frame.
     */
    private int corner;
    /**
     * Previous touch point, from which a frame move takes its delta.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // An empty frame makes the next onDraw rebuild it for the new bitmap's place.
        frame.setEmpty();
        super.setImageBitmap(bm);
    }

    public void rotate(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        // For 90 degrees the copy has width and height swapped, and filter true smooths the
        // resampling.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The bitmap's place in the view. */
    private RectF imageRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image matrix gives the FIT_CENTER scale and offset inside the padded content area,
        // so padding is added after the mapping.
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        RectF image = imageRect();
        // Before the first draw the frame is still empty, so the whole image is cropped.
        if (frame.isEmpty()) frame.set(image);
        // FIT_CENTER scales both axes equally, so the width ratio also serves for y. A 2000 px
        // wide bitmap shown 500 px wide gives 4, so a frame 50 px right of the image's left edge
        // starts at x = 200.
        float scale = bitmap.getWidth() / image.width();
        int x = Math.max(0, Math.round((frame.left - image.left) * scale));
        int y = Math.max(0, Math.round((frame.top - image.top) * scale));
        // Clamping keeps the region inside the bitmap after rounding, and at least 1 px because
        // createBitmap needs a positive size.
        int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale)));
        int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale)));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        if (frame.isEmpty()) {
            frame.set(imageRect());
            // A 500x400 image rectangle gives a 400x320 frame, centred on it.
            frame.inset(frame.width() / 10, frame.height() / 10);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        // Four rectangles dim the areas above, below, left and right of the frame without
        // overlapping.
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xffffffff);
        canvas.drawRect(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty()) return false;
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 1 left-top, 2 right-top, 3 left-bottom, 4 right-bottom, 0 move the frame
            float touch = 24 * getResources().getDisplayMetrics().density;
            // A corner needs both of its edges within 24dp of the touch; a touch near only one
            // edge, or inside the frame, moves the frame.
            boolean left = Math.abs(x - frame.left) < touch;
            boolean right = Math.abs(x - frame.right) < touch;
            boolean top = Math.abs(y - frame.top) < touch;
            boolean bottom = Math.abs(y - frame.bottom) < touch;
            // When the frame is narrower than twice the touch distance, both sides can match, and
            // this order prefers left over right and top over bottom.
            corner = top && left ? 1 : top && right ? 2 : bottom && left ? 3 : bottom && right ? 4 : 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF image = imageRect();
            float min = 32 * getResources().getDisplayMetrics().density;
            if (corner == 0) {
                // The delta is clamped so the frame never leaves the image; with 10 px between the
                // frame and the image's left edge, a -30 px drag moves only -10.
                float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, x - lastX));
                float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, y - lastY));
                frame.offset(dx, dy);
            } else {
                // Each dragged edge stays on the image and at least 32dp from the opposite edge.
                if (corner == 1 || corner == 3) frame.left = Math.max(image.left, Math.min(x, frame.right - min));
                if (corner == 2 || corner == 4) frame.right = Math.min(image.right, Math.max(x, frame.left + min));
                if (corner == 1 || corner == 2) frame.top = Math.max(image.top, Math.min(y, frame.bottom - min));
                if (corner == 3 || corner == 4) frame.bottom = Math.min(image.bottom, Math.max(y, frame.top + min));
            }
            invalidate();
        }
        // These are stored on every event, so the first MOVE after DOWN measures from the down
        // point.
        lastX = x;
        lastY = y;
        // Returning true on DOWN keeps the gesture's MOVE events coming to this view.
        return true;
    }
}

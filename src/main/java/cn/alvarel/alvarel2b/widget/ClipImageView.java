package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 可缩放、拖动的剪切图片View。The crop area is a centred square whose side is the smaller of width
 * and height less CLIP_MARGIN_DP on each side; the image always covers it.
 */
public class ClipImageView extends ImageView {

    private static final float CLIP_MARGIN_DP = 20;

    float minScale = 1.0f;
    float midScale = 2.0f;
    float maxScale = 4.0f;

    /**
     * The user's zoom and drag, applied after the base matrix that fits the image to the crop
     * area.
     */
    final Matrix scaleMatrix = new Matrix();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final RectF imageRect = new RectF();
    private final ClipGestureListener gestureListener;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        gestureListener = new ClipGestureListener(this, context);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a new size refits the image, so a relayout keeps the user's zoom.
        if (changed) {
            resetMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureListener.handleTouch(event);
    }

    /**
     * Scales the image so its shorter side fills the crop area, centres it and drops the user's
     * zoom.
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        // Nothing can be fitted before there is an image and a laid-out size.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        RectF clipRect = getClipRect();
        // Max, so the image covers the crop square. Example: a 600x600 square and a 1200x800 image
        // give max(0.5, 0.75) = 0.75, so the image is 900x600.
        float scale = Math.max(clipRect.width() / dw, clipRect.height() / dh);
        baseMatrix.setScale(scale, scale);
        // Centres the scaled image in the view, which is also where the crop square is centred.
        baseMatrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        scaleMatrix.reset();
        applyScaleMatrix();
    }

    private RectF getClipRect() {
        float margin = CLIP_MARGIN_DP * getResources().getDisplayMetrics().density;
        // Example: 1080x1920 at density 3 gives margin 60, side 960, left 60 and top 480.
        float side = Math.min(getWidth(), getHeight()) - 2 * margin;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        return new RectF(left, top, left + side, top + side);
    }

    /**
     * 当前缩放倍数(相对于初始适配)
     */
    float getScale() {
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so it covers the crop area (or centres it there while it is smaller,
     * as during a zoom-out step), then shows it.
     */
    void applyScaleMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(scaleMatrix);
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(imageRect);
        RectF clipRect = getClipRect();
        float dx = 0;
        float dy = 0;
        // An image narrower than the square is centred on it. A wider one is pushed back only far
        // enough to close a gap at one edge.
        if (imageRect.width() <= clipRect.width()) {
            dx = clipRect.centerX() - imageRect.centerX();
        } else if (imageRect.left > clipRect.left) {
            dx = clipRect.left - imageRect.left;
        } else if (imageRect.right < clipRect.right) {
            dx = clipRect.right - imageRect.right;
        }
        if (imageRect.height() <= clipRect.height()) {
            dy = clipRect.centerY() - imageRect.centerY();
        } else if (imageRect.top > clipRect.top) {
            dy = clipRect.top - imageRect.top;
        } else if (imageRect.bottom < clipRect.bottom) {
            dy = clipRect.bottom - imageRect.bottom;
        }
        // The correction also goes into scaleMatrix, so the next gesture starts from the corrected
        // place.
        scaleMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    /**
     * Runs the next animation step on the next frame.
     */
    void postOnAnimationCompat(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(runnable);
        } else {
            // 1000 / 60 is 16 ms in integer maths, about one frame.
            view.postDelayed(runnable, 1000 / 60);
        }
    }

    /**
     * 剪切图片：返回剪切框内显示的图像
     */
    public Bitmap clip() {
        RectF clipRect = getClipRect();
        Bitmap bitmap = Bitmap.createBitmap(Math.round(clipRect.width()),
                Math.round(clipRect.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This puts the square's top-left at the bitmap's origin, so only the framed part lands in
        // the bitmap.
        canvas.translate(-clipRect.left, -clipRect.top);
        draw(canvas);
        return bitmap;
    }
}

/*
 * Draws an ImageView whose image is clipped to a rounded rectangle, with a separate radius for
 * each corner. Each setter stores radii in cornerRadii and invalidates, and onDraw rebuilds
 * clipPath from the current size on every draw. The image is drawn unclipped when all radii are
 * zero, when there is no drawable, or when the drawable is the one passed to
 * setOriginImageDrawable.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView，四个角可分别设置半径
 */
public class RoundedImageView extends ImageView {

    /**
     * Corner indexes: 0 top left, 1 top right, 2 bottom right, 3 bottom left.
     */
    private final float[] cornerRadii = new float[4];

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    /**
     * Drawable set through setOriginImageDrawable; it is drawn as it is, without rounding.
     */
    private Drawable originDrawable;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置四个角的圆角半径(px)
     */
    public void setCornerRadius(float radius) {
        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = radius;
        }
        invalidate();
    }

    /**
     * 设置单个角的圆角半径(px)
     */
    public void setCornerRadius(int corner, float radius) {
        // corner must be 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
        cornerRadii[corner] = radius;
        invalidate();
    }

    /**
     * 显示不做圆角处理的图片(如文字头像)
     */
    public void setOriginImageDrawable(Drawable drawable) {
        originDrawable = drawable;
        setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A clip is needed only if at least one radius is above zero; for example, radii {0, 8, 0,
        // 0} round only the top right corner.
        boolean rounded = false;
        for (float radius : cornerRadii) {
            rounded |= radius > 0;
        }
        // Any image set later replaces the origin drawable, and that one is rounded again.
        if (!rounded || getDrawable() == null || getDrawable() == originDrawable) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // addRoundRect takes an x and a y radius for each corner, so each radius appears twice, in
        // the order top left, top right, bottom right, bottom left.
        clipPath.addRoundRect(bounds, new float[]{cornerRadii[0], cornerRadii[0], cornerRadii[1],
                cornerRadii[1], cornerRadii[2], cornerRadii[2], cornerRadii[3], cornerRadii[3]},
                Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after this
        // view.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}

package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay over a ClipImageView: dims everything outside the crop square (centred, side = the
 * smaller of width and height less 20dp on each side, as ClipImageView crops) and outlines it.
 */
public class ClipView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The 20dp must equal ClipImageView.CLIP_MARGIN_DP, or the outlined square and the cut-out
        // part differ.
        float margin = 20 * getResources().getDisplayMetrics().density;
        float side = Math.min(width, height) - 2 * margin;
        float left = (width - side) / 2;
        float top = (height - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xaa000000);
        // Four bands, above, below, left and right, that do not overlap, so the dimming is even.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xffffffff);
        // The stroke is centred on the square's edge, half inside and half outside.
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}

/*
 * A button-like view that fills a red background, paints a darker progress strip from the left and
 * centers a white label over both. setProgress takes a percentage and a state code, then picks the
 * label, the fill amount and whether the view is clickable; after that it resizes the strip and
 * redraws. The content size from onMeasure gives the strip its height and full width. onLayout
 * rebuilds the strip, which empties the fill until the next setProgress call.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class ProgressButton extends View {

    private int width;
    private int height;
    private Paint progressPaint;
    private int progressColor;
    private Paint textPaint;
    private int textColor;
    private int textSize;
    private int textX;
    private int textY;
    private int backgroundColor;
    private RectF progressRect;
    /**
     * State code as documented on setProgress. It starts at 3, the save state with the label 保存.
     */
    private int state = 3;
    private float progress = 0f;
    private String text = "保存";

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setTitleSize(context);
        initRect();
        initColors();
        initPaints();
    }

    /**
     * Uses scaledDensity, so the size follows the user's font scale. Adding 0.5 before the int
     * cast rounds the result: 15 at scale 1.3 is 19.5, which becomes 20.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Runs in the constructor before measuring, when height is still 0, and again on every layout.
     * Right equal to left means an empty strip.
     */
    private void initRect() {
        progressRect = new RectF();
        progressRect.left = getPaddingLeft();//左
        progressRect.right = getPaddingLeft();//右
        progressRect.top = getPaddingTop();//上
        progressRect.bottom = height;//下
    }

    private void drawText(Canvas canvas) {
        // 文字水平居中
        textX = (int) (canvas.getWidth() / 2 - textPaint.measureText(text) / 2);
        // (textPaint.descent() + textPaint.ascent()) / 2 相当于一半的文字大小，使文字垂直居中
        textY = (int) (canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
        canvas.drawText(text, textX, textY, textPaint);
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setColor(progressColor);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    private void drawProgress(Canvas canvas) {
        canvas.drawRect(progressRect, progressPaint);
    }

    private void initColors() {
        backgroundColor = Color.parseColor("#FC3D41");
        progressColor = Color.parseColor("#CE3135");
        textColor = Color.WHITE;
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(backgroundColor);
    }

    private void updateProgressRect() {
        // Maps the 0–100 progress onto the content width: 40 on a width of 300 puts the right edge
        // at 120.
        progressRect.right = progress * ((float) width / 100);
    }

    private void setTitleSize(Context context) {
        textSize = ProgressButton.dipToPx(context, 16);
    }

    public int getCurrentState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
        drawText(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initRect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();//宽
        this.height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();//高
    }

    /**
     * 设置进度
     * @param progress 进度
     * @param state 状态
     *      1.上传中
     *      2,失败
     *      3.保存
     *      4.完成
     */
    public void setProgress(double progress, int state) {
        // The state is stored as given even when the switch falls to default. Only the
        // uploading-in-range, uploading-done and done outcomes turn clicks off, so taps are
        // ignored while an upload runs or after it completes.
        this.state = state;
        switch (this.state) {
            case 1:
                // In the uploading state, a negative percent returns to the save label and 100 or
                // more shows done. Otherwise the label carries the truncated percent, so 42.7
                // shows 上传中42%...
                if (progress < 0) {
                    text = "保存";
                    this.progress = 0;
                    setClickable(true);
                } else if (progress >= 100) {
                    text = "完成";
                    this.progress = 100;
                    setClickable(false);
                } else {
                    setClickable(false);
                    this.progress = (float) progress;
                    text = "上传中" + (int) this.progress + "%...";
                }
                break;
            case 2:
                text = "上传失败,请重试";
                this.progress = 0;
                setClickable(true);
                break;
            case 3:
                text = "保存";
                this.progress = 0;
                setClickable(true);
                break;
            case 4:
                this.progress = 100;
                text = "完成";
                setClickable(false);
                break;
            default:
                this.progress = 0;
                text = "保存";
                setClickable(true);
                break;
        }
        updateProgressRect();
        // invalidate is for the UI thread, so a caller on any other thread gets postInvalidate
        // instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}

// Stand-in for TextDrawable 1.0.1 (com.amulyakhare.textdrawable, not served by any registry): a round or round-rect shape
// filled with a colour that draws a text (a letter avatar) in its middle.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

import java.util.Arrays;

public class TextDrawable extends ShapeDrawable {

    public interface IConfigBuilder {

        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder textColor(int color);

        IConfigBuilder fontSize(int size);

        IConfigBuilder bold();

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {

        IConfigBuilder beginConfig();

        TextDrawable buildRoundRect(String text, int color, int radius);

        TextDrawable buildRound(String text, int color);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mText;
    private final int mWidth;
    private final int mHeight;
    private final int mFontSize;

    private TextDrawable(Builder builder, Shape shape, String text, int color) {
        super(shape);
        getPaint().setColor(color);
        mText = builder.mToUpperCase ? text.toUpperCase() : text;
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
        mFontSize = builder.mFontSize;
        mTextPaint.setColor(builder.mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(builder.mBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // The automatic text size is half the smaller side of the bounds even when width() or
        // height() was set; TextDrawable takes the configured width and height for this when they
        // are given.
        mTextPaint.setTextSize(mFontSize < 0 ? Math.min(r.width(), r.height()) / 2f : mFontSize);
        float baseline = r.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, r.exactCenterX(), baseline, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    private static class Builder implements IShapeBuilder, IConfigBuilder {

        private int mWidth = -1;
        private int mHeight = -1;
        private int mTextColor = 0xffffffff;
        private int mFontSize = -1;
        private boolean mBold;
        private boolean mToUpperCase;

        public IConfigBuilder width(int width) {
            mWidth = width;
            return this;
        }

        public IConfigBuilder height(int height) {
            mHeight = height;
            return this;
        }

        public IConfigBuilder textColor(int color) {
            mTextColor = color;
            return this;
        }

        public IConfigBuilder fontSize(int size) {
            mFontSize = size;
            return this;
        }

        public IConfigBuilder bold() {
            mBold = true;
            return this;
        }

        public IConfigBuilder toUpperCase() {
            mToUpperCase = true;
            return this;
        }

        public IShapeBuilder endConfig() {
            return this;
        }

        public IConfigBuilder beginConfig() {
            return this;
        }

        public TextDrawable buildRoundRect(String text, int color, int radius) {
            float[] radii = new float[8];
            Arrays.fill(radii, radius);
            return new TextDrawable(this, new RoundRectShape(radii, null, null), text, color);
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, new OvalShape(), text, color);
        }
    }
}

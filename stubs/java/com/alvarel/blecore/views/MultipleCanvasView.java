// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): the drawing surface — a white
// bitmap of the given size, shown by the view and saved as PNG. Pen colour/weight/model are stored for strokes.
package com.alvarel.blecore.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

public class MultipleCanvasView extends View {

    public enum PenModel { Pen }

    private Bitmap mBitmap;
    private int mPenColor = Color.BLACK;
    private int mPenWeight = 3;
    private PenModel mPenModel = PenModel.Pen;

    public MultipleCanvasView(Context context) {
        super(context);
    }

    public MultipleCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int width, int height) {
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        clear();
        requestLayout();
    }

    public void clear() {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.WHITE);
        }
        invalidate();
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public void setPenWeight(int weight) {
        mPenWeight = weight;
    }

    public void setPenModel(PenModel model) {
        mPenModel = model;
    }

    /** Draws one stroke segment (view pixels) in the pen's colour and weight. */
    public void drawLine(float startX, float startY, float stopX, float stopY) {
        if (mBitmap == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mPenColor);
        paint.setStrokeWidth(mPenWeight);
        paint.setStrokeCap(Paint.Cap.ROUND);
        new Canvas(mBitmap).drawLine(startX, startY, stopX, stopY, paint);
        invalidate();
    }

    public void saveImage(String path) throws IOException {
        if (mBitmap == null) {
            setSize(Math.max(1, getWidth()), Math.max(1, getHeight()));
        }
        FileOutputStream out = new FileOutputStream(path);
        try {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(mBitmap.getWidth(), mBitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }
}

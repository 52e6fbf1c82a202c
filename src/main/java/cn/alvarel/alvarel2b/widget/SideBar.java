/*
 * Draws the 27 entries of LETTERS in equal-height cells down the view and maps the vertical
 * position of a touch to one of them. When the finger moves into a new letter, the view reports it
 * to the SectionIndexListener, shows it in the letter TextView and darkens the strip. Lifting or
 * cancelling clears the choice and hides the TextView. chosen holds the highlighted index, or -1
 * when there is none, and onDraw paints that letter white.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A–Z (and "#") index strip beside a contact list. Touching a letter reports it to the listener
 * and shows it in the letter dialog until the finger lifts.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private SectionIndexListener listener;
    private TextView letterDialog;
    private int chosen = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView letterDialog) {
        this.letterDialog = letterDialog;
    }

    public void setOnTouchingLetterChangedListener(SectionIndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.WHITE : Color.GRAY);
            // The baseline sits at 0.8 of the cell; in a 540 px tall view each cell is 20 px, so A
            // is drawn at y 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to an index: at y 270 in a 540 px view, 270 / 540 * 27 = 13.5, which truncates
        // to 13, or N. Points below the bottom, or at least a cell above the top, give an index
        // outside 0 to 26 and change nothing.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (letterDialog != null) {
                letterDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            // Comparing with chosen reports each letter once while the finger stays in its cell.
            chosen = index;
            setBackgroundColor(0x40000000);
            if (listener != null) {
                listener.onSectionSelected(LETTERS[index]);
            }
            if (letterDialog != null) {
                letterDialog.setText(LETTERS[index]);
                letterDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true for every event keeps the whole gesture, including ACTION_UP, coming to
        // this view.
        return true;
    }
}

/*
 * Draws a PercentView into a 400x10 bitmap and samples single pixels to check that each segment's
 * width follows its value's share of the total and uses its colour, and that an empty value array
 * draws one grey bar.
 */
package cn.alvarel.alvarel2b.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** Exams area: the segmented percent bar draws each value's share of the width in its colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PercentViewTest {

    private static Bitmap draw(PercentView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 10);
        Bitmap bitmap = Bitmap.createBitmap(400, 10, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void segmentsTakeTheirShareOfTheWidth() {
        PercentView view = new PercentView(RuntimeEnvironment.getApplication());
        view.setData(new String[]{"1", "3"}, new String[]{"#FF0000", "#0000FF"});
        Bitmap bitmap = draw(view);
        // Values 1 and 3 total 4, so red covers 1/4 of 400 = 100 pixels: x=90 falls in red, while
        // x=110 and x=390 fall in blue.
        assertEquals(Color.RED, bitmap.getPixel(90, 5));
        assertEquals(Color.BLUE, bitmap.getPixel(110, 5));
        assertEquals(Color.BLUE, bitmap.getPixel(390, 5));
    }

    @Test
    public void noValuesDrawOneGreyBar() {
        PercentView view = new PercentView(RuntimeEnvironment.getApplication());
        // The colour array can be null here because there are no values to colour.
        view.setData(new String[0], null);
        assertEquals(Color.parseColor("#DFDFDF"), draw(view).getPixel(200, 5));
    }
}

/*
 * Shows text in the icon font loaded from the app's assets, so glyph characters set as text appear
 * as icons.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn with the app's icon font (assets/iconfont.ttf).
 */
public class IconTextView extends TextView {

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each new view loads the font file from the assets again.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
    }
}

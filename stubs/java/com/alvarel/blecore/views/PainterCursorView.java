// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): the pen-position overlay; with no
// pen it shows nothing.
package com.alvarel.blecore.views;

import android.content.Context;
import android.view.View;

public class PainterCursorView extends View {

    public PainterCursorView(Context context) {
        super(context);
    }
}

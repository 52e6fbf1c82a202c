/*
 * Caches the views of the single child row of a PractiseDetailsAdapter group, so a recycled row
 * needs no new lookups.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

class ChildViewHolder2 {
    final PractiseDetailsAdapter adapter;

    /**
     * The first layout and grid hold the option cells of type 1 groups; the second pair and
     * errorText hold the name panel used for other types or after an option tap.
     */
    LinearLayout buttomLayout;
    ScrollLessGridView userGrid;

    LinearLayout buttomLayout2;
    public ScrollLessGridView userGrid2;
    TextView errorText;

    ChildViewHolder2(PractiseDetailsAdapter adapter) {
        this.adapter = adapter;
    }
}

// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): a ListView whose rows open their
// menu on a long press (a row of buttons over the row's right end) instead of a swipe.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {

        /** Returns true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A caller's own setOnItemLongClickListener replaces this listener and with it the only
        // way this stub opens a menu; the library opens menus by swiping and leaves long clicks to
        // the app.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return openMenu(view, position - getHeaderViewsCount());
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    private boolean openMenu(View row, final int position) {
        if (mMenuCreator == null || position < 0) {
            return false;
        }
        final SwipeMenu menu = new SwipeMenu();
        mMenuCreator.create(menu);
        if (menu.getMenuItems().isEmpty()) {
            return false;
        }
        LinearLayout bar = new LinearLayout(getContext());
        final PopupWindow popup = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        int total = 0;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            if (item.getBackground() != 0) {
                button.setBackgroundResource(item.getBackground());
            }
            if (item.getIcon() != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
            }
            if (item.getTitle() != 0) {
                button.setText(item.getTitle());
            }
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener == null || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        popup.dismiss();
                    }
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            total += item.getWidth();
        }
        popup.showAsDropDown(row, row.getWidth() - total, -row.getHeight());
        return true;
    }
}

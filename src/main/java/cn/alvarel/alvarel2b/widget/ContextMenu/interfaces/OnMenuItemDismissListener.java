package cn.alvarel.alvarel2b.widget.ContextMenu.interfaces;

import android.view.View;

/**
 * Told that the menu closed after the row at position was tapped.
 */
public interface OnMenuItemDismissListener {
    /**
     * Gets the same view and position that the click listener got.
     */
    void onMenuItemDismiss(View clickedView, int position);
}

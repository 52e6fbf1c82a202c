package cn.alvarel.alvarel2b.widget.ContextMenu.interfaces;

import android.view.View;

/**
 * Told which menu row was tapped; the host activity of ContextMenuDialogFragment implements it.
 */
public interface OnMenuItemClickListener {
    /**
     * position is the row's index in MenuParams.getMenuObjects.
     */
    void onMenuItemClick(View clickedView, int position);
}

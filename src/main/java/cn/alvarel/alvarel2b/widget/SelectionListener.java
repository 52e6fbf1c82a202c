package cn.alvarel.alvarel2b.widget;

/**
 * Callback of an AdapterPopupWindow: a row was picked, or the popup closed.
 */
public interface SelectionListener {
    /**
     * Gets the position of the picked row; onClearSelection below takes none.
     */
    void onItemSelected(int position);

    void onClearSelection();
}

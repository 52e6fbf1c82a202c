/*
 * Callback that receives the position of a row the user selected.
 */
package cn.alvarel.alvarel2b.adapter;

public interface OnItemSelectListener {
    void onItemSelected(int position);
}

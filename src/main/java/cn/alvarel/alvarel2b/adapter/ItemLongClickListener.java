/*
 * Callback that receives the row position of a clicked comment toggle.
 */
package cn.alvarel.alvarel2b.adapter;

public interface ItemLongClickListener {
    void onItemClick(int position);
}

/*
 * Callback that receives the position of a tapped class check box.
 */
package cn.alvarel.alvarel2b.adapter;

public interface ItemSelectListener {
    void onItemClick(int position);
}

package cn.alvarel.alvarel2b.adapter.listener;

/**
 * Callback for a list row being chosen; receives only the row index.
 */
public interface ItemSelectListener {

    /**
     * 监听条目选择事件
     * @param position 当前的条目
     */
    void onItemSelected(int position);
}

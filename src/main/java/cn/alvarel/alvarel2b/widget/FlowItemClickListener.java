/*
 * Forwards a click on a flow layout child to the layout's flowItemClickListener, with the position
 * fixed at construction; does nothing when that listener is null.
 */
package cn.alvarel.alvarel2b.widget;

import android.view.View;

/**
 * Flow 布局 条目点击事件监听者
 */
class FlowItemClickListener implements View.OnClickListener {

    final FlowLayout layout;
    final int position;

    FlowItemClickListener(FlowLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (layout.flowItemClickListener != null) {
            layout.flowItemClickListener.onItemClick(v, position);
        }
    }
}

/*
 * Callback that receives a clicked view and its integer position.
 */
package cn.alvarel.alvarel2b.widget;

import android.view.View;

/**
 * Flow 布局 条目点击回调
 */

public interface OnItemClickCallback {

    void onItemClick(View view, int position);
}

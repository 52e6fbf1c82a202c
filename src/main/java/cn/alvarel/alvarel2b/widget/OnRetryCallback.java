/*
 * Callback with one method, onLoadMore, that takes no arguments.
 */
package cn.alvarel.alvarel2b.widget;

public interface OnRetryCallback {
    void onLoadMore();
}

/*
 * Callback that receives the title of the page a WebView has loaded.
 */
package cn.alvarel.alvarel2b.widget;

/**
 * WebView标题改变监听
 */
public interface TitleChangeListener {
    void onTitleChanged(String title);
}

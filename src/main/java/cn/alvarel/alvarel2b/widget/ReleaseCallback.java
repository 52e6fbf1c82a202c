/*
 * Callback with one method, onRelease, that takes no arguments.
 */
package cn.alvarel.alvarel2b.widget;

public interface ReleaseCallback {

    void onRelease();
}

/*
 * Delivers one outcome as a boolean: true for success, false otherwise.
 */
package cn.alvarel.alvarel2b.fragment;

public interface ResultCallback {
    void onResult(boolean isSuccess);
}

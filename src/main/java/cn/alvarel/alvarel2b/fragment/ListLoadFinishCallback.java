/*
 * Callback with a single method, finishLoad, which MeLogoutDialogListener invokes after it clears
 * the user session on logout.
 */
package cn.alvarel.alvarel2b.fragment;

public interface ListLoadFinishCallback {
    void finishLoad();
}

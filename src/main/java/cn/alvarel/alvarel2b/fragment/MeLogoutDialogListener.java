/*
 * Handles both buttons of the logout confirmation dialog, and each dismisses the dialog first. On
 * confirm, stopping IndexActivity's service and the fragment's logout run inside try, and their
 * exceptions are only printed. The finally block then clears shared preferences and the user
 * session, calls exitLoginListener.finishLoad, and calls exitLogin. Local logout therefore
 * completes even when either earlier step throws.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.activity.IndexActivity;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;
import cn.alvarel.alvarel2b.widget.ConfirmDialogListener;

/**
 * 退出确认回调
 *
 */

class MeLogoutDialogListener implements ConfirmDialogListener {
    final MeFragment fragment;

    MeLogoutDialogListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.exitDialog.dismiss();
        try {
            fragment.getActivity().stopService(IndexActivity.serviceIntent);
            fragment.logout();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SharedPrefsUtils.clearAll(fragment.getActivity().getApplicationContext());
            CommonUtils.clearUserSession();
            fragment.exitLoginListener.finishLoad();
            fragment.exitLogin();
        }
    }

    @Override
    public void onCancel() {
        fragment.exitDialog.dismiss();
    }
}

package cn.alvarel.alvarel2b.widget;

/**
 * Paired notifications for a dialog being shown and being hidden.
 */
public  interface ConfirmDialogListener {
    void onShow();
    void onHide();
}

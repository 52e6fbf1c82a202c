package cn.alvarel.alvarel2b.widget;

/**
 * The confirm dialog's two buttons: confirm and cancel.
 */
public  interface ConfirmDialogListener {
    void onConfirm();
    void onCancel();
}

/*
 * On click, opens a confirmation dialog over KeTangPublishActivity; an ExitDialogListener holding
 * this listener and the dialog decides whether the activity finishes.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.MyCustomDialog;

class ExitClickListener extends java.lang.Object implements android.view.View.OnClickListener {
    final KeTangPublishActivity activity;

    ExitClickListener(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        final MyCustomDialog confirmDialog = new MyCustomDialog(activity, "确认退出?");
        confirmDialog.setListener(new ExitDialogListener(this, confirmDialog));
        confirmDialog.show();
    }

}

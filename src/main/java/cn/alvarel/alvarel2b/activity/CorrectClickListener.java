/*
 * Forwards a click on its view to LianXiCorrectActivity_.onConfirmClick and passes the clicked
 * view along unchanged.
 */
package cn.alvarel.alvarel2b.activity;

class CorrectClickListener extends java.lang.Object implements android.view.View.OnClickListener {
    final LianXiCorrectActivity_ activity;

    CorrectClickListener(LianXiCorrectActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onConfirmClick(view);
    }

}

package cn.alvarel.alvarel2b.activity;

import android.view.View;

/**
 * Opens the date picker when the time selector is clicked.
 */
class KeTangSelectClickListener extends java.lang.Object implements android.view.View.OnClickListener {
    final KeTangPublishActivity activity;

    KeTangSelectClickListener(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }

}

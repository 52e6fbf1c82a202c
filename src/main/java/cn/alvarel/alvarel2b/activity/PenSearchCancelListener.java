/*
 * On a click, sets RESULT_CANCELED on BLECorePenSearchActivity and finishes it, so the caller
 * receives a cancel with no data.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.view.View;

class PenSearchCancelListener implements View.OnClickListener {

    final BLECorePenSearchActivity activity;

    PenSearchCancelListener(BLECorePenSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}

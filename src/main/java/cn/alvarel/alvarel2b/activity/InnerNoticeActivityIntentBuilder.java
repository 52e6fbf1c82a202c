/*
 * Builds the intent that opens InnerNoticeActivity_ and starts it for a result from the first
 * available caller: a support fragment, a framework fragment, or the context given at
 * construction. The fragment fields are checked in that order, so a support fragment takes
 * priority over the others.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public  class InnerNoticeActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<InnerNoticeActivityIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment fragment;

    public InnerNoticeActivityIntentBuilder(Context context) {
        super(context, InnerNoticeActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment path is tried first and passes no lastOptions, unlike the framework
        // fragment and Activity paths.
        if ((supportFragment != null)) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Only an Activity context can receive lastOptions result; any other context just starts the
                // activity and the request code is dropped.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }

    }

}

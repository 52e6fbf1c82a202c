package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Starts the target activity; a support fragment wins over a platform fragment, which wins over
 * the context, so results come back to whichever caller was set.
 */
public  class InnerNoticeActivityIntentBuilder extends org.androidannotations.api.a.a<InnerNoticeActivityIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment fragment;

    public InnerNoticeActivityIntentBuilder(Context context) {
        super(context, InnerNoticeActivity_.class);
    }

    @Override
    public void a(int requestCode) {
        if ((supportFragment != null)) {
            supportFragment.startActivityForResult(c, requestCode);
        } else
            if (fragment != null) {
                fragment.startActivityForResult(c, requestCode, a);
            } else {
                // Only an Activity context can receive a result; any other context just starts the
                // activity and the request code is dropped.
                if (b instanceof Activity) {
                    Activity activity = ((Activity) b);
                    ActivityCompat.startActivityForResult(activity, c, requestCode, a);
                } else {
                    b.startActivity(c, a);
                }
            }

    }

}

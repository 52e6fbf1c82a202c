package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Intent builder that launches FullSubjectActivity_.
 */
public class FullSubjectActivityIntentBuilder extends org.androidannotations.api.a.a<FullSubjectActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public FullSubjectActivityIntentBuilder(Context context) {
        super(context, FullSubjectActivity_.class);
    }


    // inherited builder fields: b is the context, c the intent, a the options bundle
    @Override
    public void a(int requestCode) {
        // A support fragment, then a framework fragment, then an Activity context is tried in that
        // order. Only the last fallback starts without a result.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(c, requestCode, a);
        } else if (b instanceof Activity) {
            Activity activity = (Activity) b;
            ActivityCompat.startActivityForResult(activity, c, requestCode, a);
        } else {
            // A non-Activity context can't receive a result, so requestCode is dropped here.
            b.startActivity(c, a);
        }
    }

}

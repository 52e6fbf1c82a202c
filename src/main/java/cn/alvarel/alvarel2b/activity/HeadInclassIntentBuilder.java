package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Launcher for HeadInclassActivity_.
 */
public class HeadInclassIntentBuilder
        extends org.androidannotations.api.a.a<HeadInclassIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public HeadInclassIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.HeadInclassActivity_.class);
    }

    /**
     * Precedence is: support fragment, platform fragment, Activity context, then any context.
     */
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(c, requestCode, a);
        } else if (b instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
        } else {
            // A non-Activity context cannot receive a result, so requestCode is unused here.
            b.startActivity(c, a);
        }
    }
}

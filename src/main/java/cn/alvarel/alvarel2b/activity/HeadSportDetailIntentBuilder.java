package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Launcher for HeadSportDetailActivity_.
 */
public class HeadSportDetailIntentBuilder
        extends org.androidannotations.api.a.a<HeadSportDetailIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public HeadSportDetailIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.HeadSportDetailActivity_.class);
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
            // Reached only when no fragment is set and the context is not an Activity, so
            // requestCode is ignored.
            b.startActivity(c, a);
        }
    }
}

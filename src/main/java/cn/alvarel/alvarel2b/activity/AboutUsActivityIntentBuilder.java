package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the launch intent for the about screen and starts it from whichever host is set.
 */
public class AboutUsActivityIntentBuilder extends org.androidannotations.api.a.a<cn.alvarel.alvarel2b.activity.AboutUsActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AboutUsActivityIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.AboutUsActivity_.class);
    }

    // Inherited: c is the intent, a the launch options, b the context.
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            // This overload takes no options bundle, so launch options are ignored on this path.
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(c, requestCode, a);
        } else if (b instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
        } else {
            b.startActivity(c, a);
        }
    }

}

/*
 * Builds the launch intent for AboutUsActivity_ and starts it. startForResult chooses which
 * component issues the start, so that a result can come back to the caller.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class AboutUsActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<cn.alvarel.alvarel2b.activity.AboutUsActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AboutUsActivityIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.AboutUsActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The launchers are tried in this order: support fragment, platform fragment, then an
        // Activity context. A plain Context has no result channel, so it starts the activity
        // without requestCode. The support fragment path passes no options bundle.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
    }

}

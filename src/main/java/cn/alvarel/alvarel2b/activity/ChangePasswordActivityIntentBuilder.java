/*
 * Builds an Intent aimed at MeChangePasswdActvity_ on the AndroidAnnotations ActivityIntentBuilder
 * base and chooses how to launch it for a result.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class ChangePasswordActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ChangePasswordActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChangePasswordActivityIntentBuilder(Context context) {
        super(context, MeChangePasswdActvity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // Launchers are tried in a fixed order: support fragment, then framework fragment, then an
        // Activity context; the support-fragment path passes no lastOptions bundle.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            // A plain Context has no result channel, so requestCode goes unused and the screen is
            // started without a result.
            context.startActivity(intent, lastOptions);
        }
    }
}

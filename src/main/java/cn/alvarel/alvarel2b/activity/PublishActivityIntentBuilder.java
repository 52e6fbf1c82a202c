package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Starts the publish screen; a support fragment wins, then a platform fragment, then the context.
 */
public  class PublishActivityIntentBuilder extends org.androidannotations.api.a.a<PublishActivityIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment fragment;

    public PublishActivityIntentBuilder(Context context) {
        super(context, InnerPublishActivity_.class);
    }

    @Override
    public void a(int requestCode) {
        if ((supportFragment != null)) {
            supportFragment.startActivityForResult(c, requestCode);
        } else
            if (fragment != null) {
                fragment.startActivityForResult(c, requestCode, a);
            } else {
                // Only an Activity can receive a result; other contexts start the screen with no
                // result.
                if (b instanceof Activity) {
                    Activity activity = ((Activity) b);
                    ActivityCompat.startActivityForResult(activity, c, requestCode, a);
                } else {
                    b.startActivity(c, a);
                }
            }

    }

}

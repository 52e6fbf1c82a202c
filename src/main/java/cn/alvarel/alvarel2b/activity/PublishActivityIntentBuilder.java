/*
 * Starts InnerPublishActivity_ for a result from the first available caller: a support fragment,
 * then a framework fragment, then the construction context. The intent comes from the inherited
 * builder, which is constructed with this fixed target class.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public  class PublishActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PublishActivityIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment fragment;

    public PublishActivityIntentBuilder(Context context) {
        super(context, InnerPublishActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A support fragment wins when set; this path passes no lastOptions, while the framework
        // fragment and Activity paths forward them.
        if ((supportFragment != null)) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Only an Activity can receive lastOptions result; other contexts start the screen with no
                // result.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }

    }

}

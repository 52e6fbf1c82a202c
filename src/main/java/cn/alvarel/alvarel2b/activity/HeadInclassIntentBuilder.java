/*
 * Builds intents that open HeadInclassActivity_ and starts them for a result from the first
 * available host. The intent, options and context are inherited from the AndroidAnnotations base
 * builder.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class HeadInclassIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<HeadInclassIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public HeadInclassIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.HeadInclassActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The order is support fragment, platform fragment, then an Activity context. The support
        // fragment is the only host called without lastOptions.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            // A non-Activity context cannot receive lastOptions result, so requestCode is unused here.
            context.startActivity(intent, lastOptions);
        }
    }
}

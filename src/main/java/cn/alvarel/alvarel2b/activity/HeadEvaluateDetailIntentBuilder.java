/*
 * Builds intents that open HeadEvaluateDetailActivity_ and starts them for a result from the first
 * available host, using the base builder's intent, options and context.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class HeadEvaluateDetailIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<HeadEvaluateDetailIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public HeadEvaluateDetailIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.HeadEvaluateDetailActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A support fragment is preferred, then a platform fragment, then an Activity context. A
        // non-Activity context falls back to startActivity, which returns no result for
        // requestCode.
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

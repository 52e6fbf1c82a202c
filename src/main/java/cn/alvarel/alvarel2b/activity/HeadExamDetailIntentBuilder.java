/*
 * Builds intents that open HeadExamDetailActivity_ and starts them for a result from the first
 * available host, using the base builder's intent, options and context.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class HeadExamDetailIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<HeadExamDetailIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public HeadExamDetailIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.HeadExamDetailActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // Hosts are checked as support fragment, platform fragment, then Activity context. The
        // final branch uses Context.startActivity, which cannot return a result, so requestCode
        // goes unused.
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

/*
 * Builds intents that open GradeIndexActivity_ and starts them for a result from the first host
 * available, using the base builder's intent, options and context.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class GradeIndexIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<GradeIndexIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public GradeIndexIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.GradeIndexActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A support fragment wins, then a platform fragment, then an Activity context. The last
        // branch uses Context.startActivity, which returns no result, so requestCode is not used
        // there.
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

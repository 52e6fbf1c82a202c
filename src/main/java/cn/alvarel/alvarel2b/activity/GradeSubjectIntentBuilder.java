/*
 * Builds intents that open GradeSubjectActivity_ and starts them for a result from the first
 * available host. The intent, options and context come from the AndroidAnnotations base builder.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class GradeSubjectIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<GradeSubjectIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public GradeSubjectIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.GradeSubjectActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The order is support fragment, platform fragment, then an Activity context. Only the
        // first of these calls leaves lastOptions out, while the other two pass requestCode and
        // options together.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            // Without an Activity or lastOptions fragment, this starts the screen without lastOptions result.
            context.startActivity(intent, lastOptions);
        }
    }
}

/*
 * Builds intents that open GradeExerciseAnalysisActivity_ and launches them for a result through
 * whichever host is available. It uses the intent, options and context held by the
 * AndroidAnnotations base builder.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class GradeExerciseAnalysisIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<GradeExerciseAnalysisIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public GradeExerciseAnalysisIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.GradeExerciseAnalysisActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // Hosts are tried in a fixed order: support fragment, then platform fragment, then an
        // Activity context. The first match receives requestCode, and only the support fragment
        // path omits lastOptions.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            // A non-Activity context cannot return lastOptions result, so requestCode is dropped on this
            // path.
            context.startActivity(intent, lastOptions);
        }
    }
}

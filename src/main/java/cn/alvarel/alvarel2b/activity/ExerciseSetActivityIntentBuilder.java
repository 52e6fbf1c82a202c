package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Intent builder that launches ExerciseSetKnowledgeActivity_.
 */
public class ExerciseSetActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ExerciseSetActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ExerciseSetActivityIntentBuilder(Context context) {
        super(context, ExerciseSetKnowledgeActivity_.class);
    }


    // inherited builder fields: b is the context, c the intent, a the options bundle
    @Override
    public void startForResult(int requestCode) {
        // A support fragment takes priority, so the result returns to it. Its overload takes no
        // options bundle.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
            // A non-Activity context can't receive lastOptions result, so requestCode is dropped here.
            context.startActivity(intent, lastOptions);
        }
    }
}

/*
 * Builds the launch intent for ExercisePublishActivity_ and starts it. startForResult chooses
 * which component issues the start, so a result is delivered back to that caller.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class ExercisePublishActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<cn.alvarel.alvarel2b.activity.ExercisePublishActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ExercisePublishActivityIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.ExercisePublishActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The launchers are tried in this order: support fragment, platform fragment, Activity
        // context. A non-Activity Context cannot receive results, so it just starts the activity.
        // The support fragment branch does not pass lastOptions.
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

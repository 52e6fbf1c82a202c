package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the launch intent for the publish screen and starts it from whichever host is set.
 */
public class ExercisePublishActivityIntentBuilder extends org.androidannotations.api.a.a<cn.alvarel.alvarel2b.activity.ExercisePublishActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ExercisePublishActivityIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.ExercisePublishActivity_.class);
    }

    // Inherited: c is the intent, a the launch options, b the context.
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            // This overload takes no options bundle, so launch options are not passed here.
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(c, requestCode, a);
        } else if (b instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
        } else {
            b.startActivity(c, a);
        }
    }

}

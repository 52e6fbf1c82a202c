/*
 * Targets the generated sport grade activity and starts it from the first host available. That
 * order is a support fragment, a platform fragment, an Activity context, and otherwise the bare
 * context.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Launcher for SportGradeActivity_ (grade name, grade id and sex as extras).
 */
public class SportGradeIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<SportGradeIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public SportGradeIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.SportGradeActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A set support fragment wins over everything else, and its call here takes no launch
        // options.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            // An Activity context receives the result in its own onActivityResult under
            // requestCode.
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            // A plain context starts the screen without delivering lastOptions result.
            context.startActivity(intent, lastOptions);
        }
    }
}

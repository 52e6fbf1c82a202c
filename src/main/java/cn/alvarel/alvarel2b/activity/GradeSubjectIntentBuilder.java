package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Launcher for GradeSubjectActivity_.
 */
public class GradeSubjectIntentBuilder
        extends org.androidannotations.api.a.a<GradeSubjectIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public GradeSubjectIntentBuilder(Context context) {
        super(context, cn.alvarel.alvarel2b.activity.GradeSubjectActivity_.class);
    }

    /**
     * Precedence is: support fragment, platform fragment, Activity context, then any context.
     */
    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(c, requestCode, a);
        } else if (b instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
        } else {
            // Without an Activity or a fragment, this starts the screen without a result.
            b.startActivity(c, a);
        }
    }
}

package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Intent builder that launches GradeExamDetailActivity_.
 */
public class GradeExamDetailActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<GradeExamDetailActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GradeExamDetailActivityIntentBuilder(Context context) {
        super(context, GradeExamDetailActivity_.class);
    }


    // inherited builder fields: b is the context, c the intent, a the options bundle
    @Override
    public void startForResult(int requestCode) {
        // A support fragment, then lastOptions framework fragment, then an Activity context is tried in that
        // order. Only the last fallback starts without lastOptions result.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
    }

}

/*
 * Builds an Intent for LianXiSelectClassesActivity_ from a Context and launches it for a result on
 * the AndroidAnnotations ActivityIntentBuilder base.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class LianXiSelectClassesActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<LianXiSelectClassesActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LianXiSelectClassesActivityIntentBuilder(Context context) {
        super(context, LianXiSelectClassesActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // Branch order decides who gets onActivityResult: support fragment first, then framework
        // fragment, then the Activity. The support path sends no lastOptions.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            // ActivityCompat forwards the options bundle on platforms that support it and returns
            // the result to this Activity.
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            // A non-activity context cannot deliver lastOptions result, so the request code is dropped here.
            context.startActivity(intent, lastOptions);
        }
    }
}

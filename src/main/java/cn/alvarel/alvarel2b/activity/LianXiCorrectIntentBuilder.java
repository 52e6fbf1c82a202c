/*
 * Builds the intent for LianXiCorrectActivity_ from a support fragment, whose activity supplies
 * the context, and starts it for a result.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class LianXiCorrectIntentBuilder extends ActivityIntentBuilder<LianXiCorrectIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LianXiCorrectIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), LianXiCorrectActivity_.class);
        // Storing the fragment makes startForResult use the fragment's startActivityForResult, so
        // the result is delivered to the fragment rather than to its activity.
        this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) this.context), this.intent, requestCode, this.lastOptions);
        } else {
            // The later branches run only if supportFragment is null, and this class never sets
            // the platform fragment field.
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }

}

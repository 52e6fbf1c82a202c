package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent that opens HeadTeaActDetActivity_ and picks the right component to start it
 * from, so a result returns to whoever asked.
 */
public class HeadTeaActDetIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<HeadTeaActDetIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HeadTeaActDetIntentBuilder(Context context) {
        super(context, HeadTeaActDetActivity_.class);
    }

    // Starts for a result from the support fragment, the fragment or the activity, whichever is set
    @Override
    public void startForResult(int requestCode) {
        // The support fragment wins over the platform fragment and the context, so when both
        // fragments are set only the support one receives the result.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else {
            // A plain context cannot receive lastOptions result, so here the request code is dropped and the
            // activity is only started.
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }
}

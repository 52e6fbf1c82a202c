package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent that opens HeadTeaActDetActivity_ and picks the right component to start it
 * from, so a result returns to whoever asked.
 */
public class HeadTeaActDetIntentBuilder extends org.androidannotations.api.a.a<HeadTeaActDetIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HeadTeaActDetIntentBuilder(Context context) {
        super(context, HeadTeaActDetActivity_.class);
    }

    // Starts for a result from the support fragment, the fragment or the activity, whichever is set
    @Override
    public void a(int requestCode) {
        // The support fragment wins over the platform fragment and the context, so when both
        // fragments are set only the support one receives the result.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.c, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(this.c, requestCode, this.a);
        } else if (this.b instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) this.b, this.c, requestCode, this.a);
        } else {
            // A plain context cannot receive a result, so here the request code is dropped and the
            // activity is only started.
            this.b.startActivity(this.c, this.a);
        }
    }
}

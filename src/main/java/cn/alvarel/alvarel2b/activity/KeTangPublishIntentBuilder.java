/*
 * Builds the intent that opens KeTangPublishActivity_ and starts it for a result from whichever
 * host is available.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class KeTangPublishIntentBuilder extends ActivityIntentBuilder<KeTangPublishIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public KeTangPublishIntentBuilder(Context context) {
        super(context, KeTangPublishActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // Hosts are tried in order: support fragment, platform fragment, then an Activity context.
        // This class never assigns either fragment field, so both stay null here.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) this.context), this.intent, requestCode, this.lastOptions);
        } else {
            // A non-Activity context cannot receive results, so the request code is dropped and
            // the activity is simply started.
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }

}

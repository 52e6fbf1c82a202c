/*
 * Builds the intent that opens LianXiListActivity_ from a plain Context and starts it for a
 * result.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class LianXiListIntentBuilder extends ActivityIntentBuilder<LianXiListIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LianXiListIntentBuilder(Context context) {
        super(context, LianXiListActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // This class sets neither fragment field, so in practice either the Activity-context
        // branch or the plain start runs.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) this.context), this.intent, requestCode, this.lastOptions);
        } else {
            // Without an Activity to return to, startActivity is used and requestCode is ignored,
            // so no result comes back.
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }

}

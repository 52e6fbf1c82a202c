/*
 * Builds the Intent for the notice publish screen and starts it. startForResult picks the launcher
 * in this order: a support fragment, a platform fragment, the context itself when it is an
 * Activity, and otherwise a plain startActivity, where requestCode is dropped and no result comes
 * back.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builder class for starting the activity with the right Intent parameters
 */
public class NoticePublishIntentBuilder extends ActivityIntentBuilder<NoticePublishIntentBuilder> {
    
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public NoticePublishIntentBuilder(Context context) {
        super(context, NoticePublishActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment call takes no options bundle, so lastOptions is ignored on this
        // path only.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
    }

}

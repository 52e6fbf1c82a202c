/*
 * Opens HomeUnreadActivity_ through the androidannotations ActivityIntentBuilder and its inherited
 * intent, context and lastOptions. startForResult picks the support fragment, the platform
 * fragment or an Activity context, in that order, and otherwise falls back to startActivity.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class HomeUnreadIntentBuilder extends ActivityIntentBuilder<HomeUnreadIntentBuilder> {

    public HomeUnreadIntentBuilder(Context context) {
        super(context, HomeUnreadActivity_.class);
    }


    @Override
    public void startForResult(int i) {
        // lastOptions is dropped when the support fragment launches. The startActivity fallback
        // takes no request code, so i is lost there.
        if (supportFragment != null)
            supportFragment.startActivityForResult(intent, i);
        else if (fragment != null)

            fragment.startActivityForResult(intent, i, lastOptions);
        else if (context instanceof Activity)
            ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
        else
        context.startActivity(intent, lastOptions);
    }

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
}

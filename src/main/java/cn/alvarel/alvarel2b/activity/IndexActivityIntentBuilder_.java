package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Starts the index screen from a support fragment, a fragment or a context, in that order of
 * preference.
 */
public class IndexActivityIntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IndexActivityIntentBuilder_> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public IndexActivityIntentBuilder_(Context context) {
        super(context, IndexActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot get lastOptions result, so the request code is
                // dropped here.
                context.startActivity(intent, lastOptions);
            }
        }
    }

}

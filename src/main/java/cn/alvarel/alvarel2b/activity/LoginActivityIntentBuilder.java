/*
 * Builds an Intent for LoginActivity_ from either a Context or a support Fragment and launches it
 * for a result. startForResult picks the launcher from whichever source was supplied.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class LoginActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<LoginActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * Context-only construction leaves both fragment fields null, so a result goes to the Activity
     * when the context is one.
     */
    public LoginActivityIntentBuilder(Context context) {
        super(context, LoginActivity_.class);
    }

    /**
     * The host activity of the fragment becomes the context, and the fragment is kept so that
     * results come back to it first.
     */
    public LoginActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), LoginActivity_.class);
        this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // The support-fragment route drops lastOptions, because this call takes no options bundle.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
    }
}

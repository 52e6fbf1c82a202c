/*
 * Builds an Intent for MeChangeUserInfoActivity_ from a support Fragment and starts it for a
 * result on the AndroidAnnotations builder base.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.app.ActivityCompat;

public class ChangeUserInfoIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ChangeUserInfoIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The only constructor takes the fragment's host activity as context and stores the fragment.
     * startForResult therefore takes the support-fragment branch, so the result returns to that
     * fragment's onActivityResult.
     */
    public ChangeUserInfoIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), MeChangeUserInfoActivity_.class);
        this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            // Reached only when no fragment is set and the context is not an Activity; requestCode
            // is then ignored.
            context.startActivity(intent, lastOptions);
        }
    }
}

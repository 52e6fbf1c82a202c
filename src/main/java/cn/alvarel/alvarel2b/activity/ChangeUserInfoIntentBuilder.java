package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.app.ActivityCompat;

public class ChangeUserInfoIntentBuilder extends org.androidannotations.api.a.a<ChangeUserInfoIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The only constructor takes a support fragment, so results always return to that fragment.
     */
    public ChangeUserInfoIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), MeChangeUserInfoActivity_.class);
        this.supportFragment = fragment;
    }

    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(c, requestCode, a);
        } else if (b instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
        } else {
            b.startActivity(c, a);
        }
    }
}

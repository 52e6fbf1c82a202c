package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class ChangePasswordActivityIntentBuilder extends org.androidannotations.api.a.a<ChangePasswordActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChangePasswordActivityIntentBuilder(Context context) {
        super(context, MeChangePasswdActvity_.class);
    }

    /**
     * Order of preference: support fragment, then fragment, then activity; any other context
     * starts the activity without a result.
     */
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

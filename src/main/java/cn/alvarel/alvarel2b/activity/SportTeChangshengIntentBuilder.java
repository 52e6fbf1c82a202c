package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the Intent for SportTeChangshengActivity_ and starts it from whichever host was supplied.
 */
public class SportTeChangshengIntentBuilder
    extends org.androidannotations.api.a.a<SportTeChangshengIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SportTeChangshengIntentBuilder(Context context) {
        super(context, SportTeChangshengActivity_.class);
    }

    @Override
    public void a(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(c, requestCode, a);
            } else {
                if (b instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
                } else {
                    b.startActivity(c, a);
                }
            }
        }
    }

}

package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent that opens BLECorePenSearchActivity_, and picks a launcher based on what was
 * attached.
 */
public class BLECorePenSearchIntentBuilder extends org.androidannotations.api.a.a<BLECorePenSearchIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public BLECorePenSearchIntentBuilder(Context context) {
		super(context, BLECorePenSearchActivity_.class);
	}

	@Override
	public void a(int requestCode) {
		if (supportFragment != null) {
			supportFragment.startActivityForResult(c, requestCode);
		} else if (fragment != null) {
			fragment.startActivityForResult(c, requestCode, a);
		} else if (b instanceof Activity) {
			Activity activity = (Activity) b;
			ActivityCompat.startActivityForResult(activity, c, requestCode, a);
		} else {
			b.startActivity(c, a);
		}
	}

}

/*
 * Builds the intent for BLECorePenSearchActivity_, and its startForResult picks the launcher
 * through which the result comes back.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class BLECorePenSearchIntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<BLECorePenSearchIntentBuilder_> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public BLECorePenSearchIntentBuilder_(Context context) {
		super(context, BLECorePenSearchActivity_.class);
	}

	@Override
	public void startForResult(int requestCode) {
		// The branches are tried in this order: support fragment, platform fragment, then
		// activity. A plain context only starts the screen, and no result returns to it.
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode, lastOptions);
		} else if (context instanceof Activity) {
			Activity activity = (Activity) context;
			ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
		} else {
			context.startActivity(intent, lastOptions);
		}
	}

}

/*
 * Starts XiaoZhangIndexActivity_ through the androidannotations intent builder, whose intent,
 * context and lastOptions come from the superclass.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class XiaoZhangIndexIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<XiaoZhangIndexIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public XiaoZhangIndexIntentBuilder(Context context) {
		super(context, XiaoZhangIndexActivity_.class);
	}

	/**
	 * Picks the launcher in this order: the support fragment, then the framework fragment, then an
	 * Activity context through ActivityCompat. Any other context falls back to startActivity,
	 * which drops requestCode, so no result comes back. The support fragment path does not pass
	 * lastOptions.
	 */
	public void startForResult(int requestCode) {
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

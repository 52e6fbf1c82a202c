package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;

/**
 * Builds the intent that opens ChartActivity_.
 */
public class ChartIntentBuilder extends org.androidannotations.api.a.a<ChartIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;

  private android.app.Fragment fragment;

  public ChartIntentBuilder(Context context) {
    super(context, cn.alvarel.alvarel2b.activity.ChartActivity_.class);
  }

  @Override
  public void a(int requestCode) {
    if (supportFragment != null) {
      supportFragment.startActivityForResult(c, requestCode);
    } else if (fragment != null) {
      fragment.startActivityForResult(c, requestCode, a);
    } else {
      if (b instanceof Activity) {
        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
      } else {
        b.startActivity(c, a);
      }
    }
  }
}

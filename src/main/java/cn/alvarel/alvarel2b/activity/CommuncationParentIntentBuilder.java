/*
 * Builds the intent for CommuncationParentActivity_ and launches it for a result, preferring a
 * support fragment, then a platform fragment, and finally the context it was given.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;

public class CommuncationParentIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CommuncationParentIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;

  private android.app.Fragment fragment;

  public CommuncationParentIntentBuilder(Context context) {
    super(context, cn.alvarel.alvarel2b.activity.CommuncationParentActivity_.class);
  }

  @Override
  public void startForResult(int requestCode) {
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment != null) {
      fragment.startActivityForResult(intent, requestCode, lastOptions);
    } else {
      // Only an Activity context can take the result back; otherwise the screen is started plainly
      // and the request code is not passed on.
      if (context instanceof Activity) {
        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
    }
  }
}

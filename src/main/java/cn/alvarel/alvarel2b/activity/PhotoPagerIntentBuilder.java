/*
 * Builds the intent that opens PhotoPagerActivity_ and chooses how to launch it when a result is
 * requested.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class PhotoPagerIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PhotoPagerIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public PhotoPagerIntentBuilder(Context context) {
      super(context, PhotoPagerActivity_.class);
   }

   @Override
   public void startForResult(int requestCode) {
      // Tries a support fragment first, then a framework fragment, then an Activity context via
      // ActivityCompat. Only the support-fragment call omits lastOptions.
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if(this.context instanceof Activity) {
         ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
         // A non-Activity context cannot get a result back, so it just starts the activity and
         // ignores requestCode.
         this.context.startActivity(this.intent, this.lastOptions);
      }

   }
}

/*
 * Builds the intent that opens PingJiaIndexActivity_ and picks a launcher when a result is wanted.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class PingJiaIndexIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PingJiaIndexIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public PingJiaIndexIntentBuilder(Context context) {
      super(context, PingJiaIndexActivity_.class);
   }

   @Override
   public void startForResult(int requestCode) {
      // It prefers a support fragment, then a framework fragment, then an Activity context via
      // ActivityCompat. The support-fragment path does not forward lastOptions.
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if(this.context instanceof Activity) {
         ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
         // A non-Activity context cannot receive a result, so this falls back to a plain start.
         this.context.startActivity(this.intent, this.lastOptions);
      }

   }
}

/*
 * Builds the intent that opens PhotoPickerActivity_ and selects how it is launched for a result.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class PhotoPickerIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PhotoPickerIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public PhotoPickerIntentBuilder(Context context) {
      super(context, PhotoPickerActivity_.class);
   }

   @Override
   public void startForResult(int requestCode) {
      // The order is support fragment, framework fragment, then an Activity context through
      // ActivityCompat. The support-fragment call passes no options bundle.
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if(this.context instanceof Activity) {
         ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
         // With a plain Context no result can return, so the activity is just started.
         this.context.startActivity(this.intent, this.lastOptions);
      }

   }
}

/*
 * Builds the intent that opens PreViewActivity_ from a support fragment. The context is the
 * fragment's activity and the fragment is stored, so startForResult launches through that fragment
 * and the result comes back to it.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.app.ActivityCompat;

public class PreViewIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PreViewIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public PreViewIntentBuilder(android.support.v4.app.Fragment fragment) {
      // The fragment should be attached here, since getActivity() supplies the context.
      super(fragment.getActivity(), PreViewActivity_.class);
      this.supportFragment = fragment;
   }

   @Override
   public void startForResult(int requestCode) {
      if(this.supportFragment != null) {
         // This fragment call takes no options bundle, so lastOptions is not applied on this path.
         this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if(this.context instanceof Activity) {
         ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
         this.context.startActivity(this.intent, this.lastOptions);
      }

   }
}

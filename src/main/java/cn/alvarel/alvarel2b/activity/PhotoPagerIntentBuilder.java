package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class PhotoPagerIntentBuilder extends org.androidannotations.api.a.a<PhotoPagerIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public PhotoPagerIntentBuilder(Context context) {
      super(context, PhotoPagerActivity_.class);
   }

   /**
    * Launch order: support fragment first, then platform fragment, then an Activity context, else
    * a plain startActivity. Only the last branch drops requestCode, so no result comes back.
    */
   @Override
   public void a(int requestCode) {
      if(this.supportFragment != null) {
         this.supportFragment.startActivityForResult(this.c, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.c, requestCode, this.a);
      } else if(this.b instanceof Activity) {
         ActivityCompat.startActivityForResult((Activity)this.b, this.c, requestCode, this.a);
      } else {
         this.b.startActivity(this.c, this.a);
      }

   }
}

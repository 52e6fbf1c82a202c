package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

public class PhotoPickerIntentBuilder extends org.androidannotations.api.a.a<PhotoPickerIntentBuilder> {
   private Fragment fragment;
   private android.support.v4.app.Fragment supportFragment;

   public PhotoPickerIntentBuilder(Context context) {
      super(context, PhotoPickerActivity_.class);
   }

   /**
    * Launch order: support fragment, then platform fragment, then an Activity context, else
    * startActivity. The last branch ignores requestCode, so no result is delivered.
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

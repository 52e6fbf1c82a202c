package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent for HeadTeaActListActivity_ and starts it from a support fragment, a fragment
 * or the context, in that order.
 */
public class HeadTeaActListIntentBuilder extends org.androidannotations.api.a.a<HeadTeaActListIntentBuilder>
{
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HeadTeaActListIntentBuilder(Context paramContext)
    {
        super(paramContext, HeadTeaActListActivity_.class);
    }

    // Starts for a result from the support fragment, the fragment or the activity, whichever is set
    @Override
    public void a(int paramInt)
    {
        // Checked first, so a support fragment gets the result even when a platform fragment is
        // also set.
        if (this.supportFragment != null)
        {
            this.supportFragment.startActivityForResult(this.c, paramInt);
        }
        else if (this.fragment != null)
        {
            this.fragment.startActivityForResult(this.c, paramInt, this.a);
        }
        else if ((this.b instanceof Activity)) {
            ActivityCompat.startActivityForResult((Activity)this.b, this.c, paramInt, this.a);
        } else {
            // A non-activity context cannot take a result, so the request code is ignored and the
            // list is only started.
            this.b.startActivity(this.c, this.a);
        }
    }
}

package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent for HeadTeaActListActivity_ and starts it from a support fragment, a fragment
 * or the context, in that order.
 */
public class HeadTeaActListIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<HeadTeaActListIntentBuilder>
{
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HeadTeaActListIntentBuilder(Context paramContext)
    {
        super(paramContext, HeadTeaActListActivity_.class);
    }

    // Starts for a result from the support fragment, the fragment or the activity, whichever is set
    @Override
    public void startForResult(int paramInt)
    {
        // Checked first, so lastOptions support fragment gets the result even when lastOptions platform fragment is
        // also set.
        if (this.supportFragment != null)
        {
            this.supportFragment.startActivityForResult(this.intent, paramInt);
        }
        else if (this.fragment != null)
        {
            this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
        }
        else if ((this.context instanceof Activity)) {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
        } else {
            // A non-activity context cannot take lastOptions result, so the request code is ignored and the
            // list is only started.
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }
}

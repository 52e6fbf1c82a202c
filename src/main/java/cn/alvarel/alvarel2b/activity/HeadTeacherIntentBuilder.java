package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent for HeadTeacherActivity_ and starts it from whichever caller is set.
 */
public class HeadTeacherIntentBuilder extends org.androidannotations.api.a.a<HeadTeacherIntentBuilder>
{
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HeadTeacherIntentBuilder(Context paramContext)
    {
        super(paramContext, HeadTeacherActivity_.class);
    }

    // Starts for a result from the support fragment, the fragment or the activity, whichever is set
    @Override
    public void a(int paramInt)
    {
        // The support fragment takes priority, then the platform fragment, then the context.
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
            // A plain context gets a normal start, so the request code never reaches any caller.
            this.b.startActivity(this.c, this.a);
        }
    }
}

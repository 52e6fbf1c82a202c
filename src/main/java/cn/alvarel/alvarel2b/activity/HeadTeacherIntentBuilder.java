package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent for HeadTeacherActivity_ and starts it from whichever caller is set.
 */
public class HeadTeacherIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<HeadTeacherIntentBuilder>
{
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HeadTeacherIntentBuilder(Context paramContext)
    {
        super(paramContext, HeadTeacherActivity_.class);
    }

    // Starts for a result from the support fragment, the fragment or the activity, whichever is set
    @Override
    public void startForResult(int paramInt)
    {
        // The support fragment takes priority, then the platform fragment, then the context.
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
            // A plain context gets lastOptions normal start, so the request code never reaches any caller.
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }
}

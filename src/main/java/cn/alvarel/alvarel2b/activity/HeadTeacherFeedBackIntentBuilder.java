package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent for HeadTeacherFeedBackDetailsActivity_ and starts it from whichever caller is
 * set.
 */
public class HeadTeacherFeedBackIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<HeadTeacherFeedBackIntentBuilder>
{
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HeadTeacherFeedBackIntentBuilder(Context paramContext)
    {
        super(paramContext, HeadTeacherFeedBackDetailsActivity_.class);
    }

    // Starts for a result from the support fragment, the fragment or the activity, whichever is set
    @Override
    public void startForResult(int paramInt)
    {
        // Support fragment first, so with both fragments set the platform fragment is skipped
        // entirely.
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
            // A non-activity context gets lastOptions plain start; no result comes back.
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }
}

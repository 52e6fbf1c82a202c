package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent for HeadTeaHomeworkActivity_ and starts it from whichever caller is set.
 */
public class HeadTeaHomeworkIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<HeadTeaHomeworkIntentBuilder>
{
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HeadTeaHomeworkIntentBuilder(Context paramContext)
    {
        super(paramContext, HeadTeaHomeworkActivity_.class);
    }

    // Starts for a result from the support fragment, the fragment or the activity, whichever is set
    @Override
    public void startForResult(int paramInt)
    {
        // The support fragment is tried before the platform fragment, so only one of them ever
        // receives the result.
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
            // Without an activity there is nowhere to return lastOptions result, so this just starts the
            // screen.
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }
}

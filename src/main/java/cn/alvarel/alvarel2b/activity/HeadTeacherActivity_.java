/*
 * Subclass of HeadTeacherActivity that binds its views and moves UI calls onto the main thread.
 * onCreate installs this instance's notifier around the parent's onCreate and then sets the
 * layout. Every setContentView variant fires that notifier, which calls onViewChanged to look up
 * the title, tab indicator and pager and then run initViews. onClassesLoaded and showToast are
 * re-posted to a main-looper handler, so callers on any thread can use them.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadTeacherActivity_
    extends HeadTeacherActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper. Posting through it runs the parent's methods on the UI thread
     * and always defers them to a later loop pass, even when the caller is already on that thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static HeadTeacherIntentBuilder intentBuilder(Context context) {
        return new HeadTeacherIntentBuilder(context);
    }

    /**
     * Registers this activity with whichever notifier is current, so it must run between the two
     * replaceNotifier calls in onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onClassesLoaded(final ClassesResponse classesResponse) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HeadTeacherActivity_.super.onClassesLoaded(classesResponse);
            }
        });
    }

    @Override
    public void showToast(final String msg, final int duration) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HeadTeacherActivity_.super.showToast(msg, duration);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after each setContentView. These fields stay null until then, which is why
        // initViews is only called once they are assigned.
        topbarTitle = ((TextView) hasViews.findViewById(R.id.topbar_title));
        indicator = ((TabPageIndicator) hasViews.findViewById(R.id.headteacher_indicator));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.headteacher_viewpager));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out around super.onCreate and restored afterwards,
        // which scopes registration to this instance. The layout is set last, so the parent's
        // onCreate cannot yet use topbarTitle, indicator or viewPager.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_headteacher_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back press (repeat count 0) calls onBackPressed directly. The
        // event still goes on to super.onKeyDown in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}

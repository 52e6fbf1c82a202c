/*
 * Wraps HomeUnreadActivity to bind its views and to move toast calls onto the main thread.
 * onCreate makes this instance's notifier current while init_ registers the activity as a
 * listener, then restores the previous notifier. The later setContentView call fires that
 * notifier. This runs onViewChanged, which looks up the pager, tab indicator and title and then
 * calls init(). showToast posts to a main-looper handler, while superShowToast runs the parent
 * toast at once on the calling thread.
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

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeUnreadActivity_ extends HomeUnreadActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-change listeners; it is filled only while onCreate has made it
     * the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public HomeUnreadActivity_()
    {
    }

    public static HomeUnreadIntentBuilder intentBuilder(Context context)
    {
        return new HomeUnreadIntentBuilder(context);
    }

    /**
     * Runs the parent toast at once on the caller's thread, skipping the handler post done by the
     * showToast override.
     */
    static void superShowToast(HomeUnreadActivity_ activity, String text, int duration)
    {
        activity.new UiMessageRunnable(text, duration).run();
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showToast(String text, int duration)
    {
        // Posting defers the toast, so this returns before anything is shown.
        handler_.post(new UiMessageRunnable(text, duration));
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any id missing from the layout leaves its field null; init() is called only after all
        // three lookups so it sees the bound views.
        pager = (ViewPager)hasviews.findViewById(R.id.unread_pager);
        tabIndicator = (TabPageIndicator)hasviews.findViewById(R.id.viewpage_title);
        titleView = (TextView)hasviews.findViewById(R.id.topbar_title);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier that was current, so the registration in init_
        // lands in this instance's notifier and the old one can be put back below.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Set after the old notifier is restored; the overridden setContentView then notifies and
        // triggers onViewChanged.
        setContentView(R.layout.activity_home_unread);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only on SDK levels below 5, and only for the first back key event (repeat count 0),
        // onBackPressed is called; the event still goes on to the parent.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each call rebinds the views and runs init()
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private class UiMessageRunnable
        implements Runnable
    {

        private String message;
        private int duration;

        UiMessageRunnable(String message, int duration)
        {
            this.message = message;
            this.duration = duration;
        }

        public void run()
        {
            // Calls the parent implementation directly; calling showToast here would reach the
            // override and post again.
            HomeUnreadActivity_.super.showToast(message, duration);
        }
    }
}

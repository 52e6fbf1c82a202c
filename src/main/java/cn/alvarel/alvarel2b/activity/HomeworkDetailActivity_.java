/*
 * Wraps HomeworkDetailActivity to bind its views and to move toast calls onto the main thread.
 * During super.onCreate, this instance's notifier is made current so init_ can register the
 * activity as a listener, and the previous notifier is restored afterwards. setContentView then
 * fires the notifier and reaches onViewChanged. That method binds the pager, title and indicator
 * and then calls init(). showToast posts to a main-looper handler, whereas superShowToast runs the
 * parent toast at once.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.NoScrollViewPager;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeworkDetailActivity_ extends HomeworkDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_; it is notified after each setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted toasts always run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public HomeworkDetailActivity_()
    {
    }

    public static HomeworkDetailIntentBuilder intentBuilder(Context context)
    {
        return new HomeworkDetailIntentBuilder(context);
    }

    /**
     * Runs the parent toast synchronously on the caller's thread instead of posting it.
     */
    static void superShowToast(HomeworkDetailActivity_ activity, String text, int duration)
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
        // Deferred to the UI thread; the call returns before the toast appears.
        handler_.post(new UiMessageRunnable(text, duration));
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // The cast needs the layout's view to be a NoScrollViewPager; an id that is not found
        // leaves the field null.
        pager = (NoScrollViewPager)hasviews.findViewById(R.id.homedetail_pager);
        titleView = (TextView)hasviews.findViewById(R.id.topbar_title);
        indicator = (TabPageIndicator)hasviews.findViewById(R.id.homedetail_viewpage_title);
        // Runs after all three lookups so init() sees the bound views.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Keeps the previously current notifier so it can be restored once registration is done.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Goes through the overridden setContentView, which fires onViewChanged and so init().
        setContentView(R.layout.activity_homework_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only on SDK levels below 5 and only for a non-repeated back key event is onBackPressed
        // called; the event still reaches the parent.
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
        // All three setContentView variants notify, so each call rebinds the views and runs init()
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
            // Calls the parent directly; calling showToast here would hit the override and post
            // once more.
            HomeworkDetailActivity_.super.showToast(message, duration);
        }
    }
}

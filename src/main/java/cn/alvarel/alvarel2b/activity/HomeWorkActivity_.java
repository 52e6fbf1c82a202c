/*
 * Wraps HomeWorkActivity to bind its views, wire the add button and run UI updates on the main
 * thread. onCreate registers the activity with its own notifier during super.onCreate, then
 * setContentView fires it. onViewChanged then binds the pager, indicator, title and add button,
 * attaches a click listener that calls onAddClicked, and finally calls init(). The onClassesLoaded
 * and showToast overrides post runnables to a main-looper handler, and those runnables call the
 * parent implementations. The static superOnClassesLoaded and superShowToast run the parent code
 * at once on the caller's thread.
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
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeWorkActivity_ extends HomeWorkActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registration made in init_ while onCreate keeps it current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted UI work runs on the UI thread even when the caller is a
     * background thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public HomeWorkActivity_()
    {
    }

    public static HomeWorkIntentBuilder intentBuilder(Context context)
    {
        return new HomeWorkIntentBuilder(context);
    }

    /**
     * Runs the parent onClassesLoaded immediately on the calling thread, bypassing the handler
     * post.
     */
    static void superOnClassesLoaded(HomeWorkActivity_ activity, ClassesResponse response)
    {
        activity.new UpdateUiRunnable(response).run();
    }

    static void superShowToast(HomeWorkActivity_ activity, String text, int duration)
    {
        activity.new UiMessageRunnable(text, duration).run();
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onClassesLoaded(ClassesResponse response)
    {
        // Returns at once; the parent's pager and indicator setup runs later on the UI thread.
        handler_.post(new UpdateUiRunnable(response));
    }

    @Override
    public void showToast(String text, int duration)
    {
        handler_.post(new UiMessageRunnable(text, duration));
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        pager = (ViewPager)hasviews.findViewById(R.id.homework_pager);
        indicator = (TabPageIndicator)hasviews.findViewById(R.id.homework_viewpage_title);
        titleView = (TextView)hasviews.findViewById(R.id.topbar_title);
        addButton = (ImageButton)hasviews.findViewById(R.id.topbar_add_btn);
        // The click listener is attached only when the button exists in the layout.
        if(addButton != null)
            addButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    // Forwards the clicked view, so onAddClicked can switch on its id.
                    HomeWorkActivity_.this.onAddClicked(view);
                }

            }
);
        // Called last so init() finds all four views bound.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The returned previous notifier is restored after super.onCreate, so registration in
        // init_ goes only into this instance's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Triggers onViewChanged through the overridden setContentView, which binds views and
        // starts loading.
        setContentView(R.layout.activity_homework);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On SDK levels below 5, the first back key press (repeat count 0) calls onBackPressed;
        // the key is still passed to the parent.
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
        // Each setContentView variant notifies, so views are rebound and init() reruns on every
        // call.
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

    private class UpdateUiRunnable
        implements Runnable
    {

        public void run()
        {
            // Calls the parent directly, since calling the override would post again instead of
            // updating the UI.
            HomeWorkActivity_.super.onClassesLoaded(classesResponse);
        }

        private ClassesResponse classesResponse;

        UpdateUiRunnable(ClassesResponse classesresponse)
        {
            classesResponse = classesresponse;
        }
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
            // Goes to the parent's showToast, skipping the posting override.
            HomeWorkActivity_.super.showToast(message, duration);
        }
    }
}

/*
 * Subclass of KaoShiIndexActivity that binds its views and moves UI work onto the main thread.
 * onCreate installs its notifier around the superclass onCreate, and setContentView then triggers
 * onViewChanged, which looks up the indicator, pager and title and calls initViews.
 * onClassesLoaded and showToast post runnables to a main-looper Handler that end in the superclass
 * versions, so they can be called from any thread.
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

public final class KaoShiIndexActivity_
    extends KaoShiIndexActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public static KaoShiIndexIntentBuilder intentBuilder(Context context) {
        return new KaoShiIndexIntentBuilder(context);
    }

    /**
     * Adds this to the notifier that is current at the time; onCreate makes that notifier
     * viewChangeNotifier first.
     */
    private void registerViewNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    static void superOnClassesLoaded(KaoShiIndexActivity_ activity, ClassesResponse classesResponse) {
        activity.callSuperOnClassesLoaded(classesResponse);
    }

    static void superShowToast(KaoShiIndexActivity_ activity, String msg, int duration) {
        activity.callSuperShowToast(msg, duration);
    }

    /**
     * Calls the superclass directly so that the posted runnable does not loop back into the
     * override that posts.
     */
    private void callSuperOnClassesLoaded(ClassesResponse classesResponse) {
        super.onClassesLoaded(classesResponse);
    }

    private void callSuperShowToast(String msg, int duration) {
        super.showToast(msg, duration);
    }

    @Override
    public void onClassesLoaded(ClassesResponse classesResponse) {
        uiHandler.post(new KaoShiIndexClassesRunnable(this, classesResponse));
    }

    @Override
    public void showToast(String msg, int duration) {
        uiHandler.post(new KaoShiIndexMessageRunnable(this, msg, duration));
    }

    /**
     * Views must be assigned before initViews, which hides tabIndicator and sets titleView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tabIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.headteacher_indicator));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.headteacher_viewpager));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        initViews();
    }

    /**
     * The previous notifier is put back after super.onCreate; setContentView afterwards triggers
     * the view binding and the classes request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_headteacher_main);
    }

    /**
     * Below SDK 5, the first back-key press calls onBackPressed; the superclass handler runs
     * afterwards in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each of the three overloads rebinds the views and reruns initViews, which issues a fresh
     * request.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged(((HasViews) this));
    }

}

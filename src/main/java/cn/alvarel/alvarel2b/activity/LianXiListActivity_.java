/*
 * Subclass that wires the views of LianXiListActivity. onCreate installs its own notifier so that
 * inflating the layout triggers onViewChanged. onViewChanged binds the four annotated fields,
 * attaches the add-button listener and calls init. showClasses and showToast post to a main-looper
 * handler, whose runnables return through the static callSuper methods to run the parent versions.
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

public final class LianXiListActivity_ extends LianXiListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Returns the intent builder used to start this activity from a Context.
     */
    public static LianXiListIntentBuilder createBuilder(Context context) {
        return new LianXiListIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around registerInjection and super.onCreate makes this activity
        // the listener on its own notifier and then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged, so onViewChanged, and with it init and
        // loadClasses, run from here.
        setContentView(R.layout.activity_lianxilist);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level ECLAIR the back key is turned into onBackPressed here; later levels go
        // straight to the superclass.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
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

    /**
     * Posting moves the parent's adapter and indicator setup onto the UI thread whichever thread
     * delivered the reply.
     */
    @Override
    public void showClasses(final ClassesResponse response) {
        handler_.post(new ApplyClassesResponseRunnable(this, response));
    }

    @Override
    public void showToast(final String msg, final int length) {
        handler_.post(new ShowListToastRunnable(this, msg, length));
    }

    /**
     * Static bridge that lets the posted runnables reach the private superShowClasses and so the
     * parent implementation.
     */
    static void callSuperShowClasses(LianXiListActivity_ activity, ClassesResponse response) {
        activity.superShowClasses(response);
    }

    static void callSuperShowToast(LianXiListActivity_ activity, String msg, int length) {
        activity.superShowToast(msg, length);
    }

    private void superShowClasses(ClassesResponse response) {
        super.showClasses(response);
    }

    private void superShowToast(String msg, int length) {
        super.showToast(msg, length);
    }

    /**
     * Fields are bound before init runs, because init sets text and visibility on them right away.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.findViewById(R.id.topbar_title);
        addButton = (ImageButton) hasViews.findViewById(R.id.topbar_add_btn);
        pager = (ViewPager) hasViews.findViewById(R.id.lianxi_pager);
        tabIndicator = (TabPageIndicator) hasViews.findViewById(R.id.viewpage_indicatior);
        // The listener is attached only if the layout contains the add button.
        if (addButton != null) {
            addButton.setOnClickListener(new ListClickListener(this));
        }
        init();
    }

}

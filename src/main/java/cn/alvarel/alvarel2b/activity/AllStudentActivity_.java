/*
 * Adds view binding and main-thread toast dispatch to the all-students screen. onCreate registers
 * this activity with its own notifier, and setting the layout fires onViewChanged. onViewChanged
 * looks up the tab indicator, state view, pager and title, then runs initViews, which hides the
 * tabs and requests the grades. showToast is the only method posted to the main-looper handler
 * here; showGrades is left to run on the caller's thread.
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
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllStudentActivity_
    extends AllStudentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the posted toast always runs on the UI thread, after the
     * current message finishes.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static AllStudentIntentBuilder intentBuilder(Context context) {
        return new AllStudentIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showToast(final String text, final int duration) {
        // Text and duration are captured and shown later, even when the call already comes from
        // the UI thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                AllStudentActivity_.super.showToast(text, duration);
            }

        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four views are looked up before initViews runs, since it uses titleView and
        // tabIndicator at once.
        tabIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.all_stu_viewpage));
        stateView = ((MultiStateView) hasViews.findViewById(R.id.all_stu_stateView));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.class_pager));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes init_'s registration land on onViewChangedNotifier_; the
        // previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged, so the views are bound and the grade request starts
        // from this call.
        setContentView(R.layout.activity_all_student);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform level 5 is a first Back press turned into onBackPressed;
        // super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case  KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A later layout change rebinds the views and reruns initViews, which hides the tabs and
        // requests the grades again.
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

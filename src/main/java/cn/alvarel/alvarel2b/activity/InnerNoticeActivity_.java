/*
 * Wires the notice screen's views and threads around InnerNoticeActivity. onCreate registers this
 * instance for view-change callbacks and then sets the layout. setContentView triggers
 * onViewChanged, which looks up the views, attaches the add-button listener and calls initViews.
 * showNotices, showToast and showLoading are overridden to post their work to the main looper, so
 * network callbacks can call them from any thread.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.InnerNoticeResponse;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InnerNoticeActivity_
    extends InnerNoticeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the duration of super.onCreate, then restores the
        // previous one so other screens keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so this is what fires onViewChanged and with it initViews.
        setContentView(R.layout.activity_inner_notice);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content changes, so fields are re-bound whenever a new
        // content view is set.
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    public static InnerNoticeActivityIntentBuilder getIntentBuilder(Context context) {
        return new InnerNoticeActivityIntentBuilder(context);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void callSuperShowNotices(InnerNoticeActivity_ activity, InnerNoticeResponse response) {
        activity.superShowNotices(response);
    }

    static void callSuperShowLoading(InnerNoticeActivity_ activity, String message) {
        activity.superShowLoading(message);
    }

    static void callSuperShowToast(InnerNoticeActivity_ activity, String message, int duration) {
        activity.superShowToast(message, duration);
    }

    private void superShowNotices(InnerNoticeResponse response) {
        super.showNotices(response);
    }

    private void superShowLoading(String message) {
        super.showLoading(message);
    }

    private void superShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id, and a missing add button simply gets no listener.
        addButton = ((ImageButton) hasViews.findViewById(R.id.topbar_add_btn));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.inner_notice_listview));
        if (addButton!= null) {
            addButton.setOnClickListener(new InnerNoticeActivity_.InnerNoticeClickListener());
        }
        // Runs only after the fields above are assigned, since initViews uses titleView, addButton
        // and listView.
        initViews();
    }

    @Override
    public void showToast(final String text, final int duration) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                InnerNoticeActivity_.super.showToast(text, duration);
            }

        }
        );
    }

    @Override
    public void showLoading(final String info) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                InnerNoticeActivity_.super.showLoading(info);
            }

        }
        );
    }

    @Override
    public void showNotices(final InnerNoticeResponse response) {
        // Always deferred to the main looper, even when already called on the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                InnerNoticeActivity_.super.showNotices(response);
            }

        }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Before API level 5 the platform does not call onBackPressed, so it is invoked
                // here for the first, non-repeated back key press.
                if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class InnerNoticeClickListener
        implements View.OnClickListener
    {


        @Override
        public void onClick(View view) {
            InnerNoticeActivity_.this.onAddClick(view);
        }

    }

}

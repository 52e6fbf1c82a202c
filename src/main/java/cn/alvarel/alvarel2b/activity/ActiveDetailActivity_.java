/*
 * Adds view binding, click wiring and main-thread dispatch to the activity-detail screen. onCreate
 * registers this activity with its own notifier, and setting the layout makes that notifier call
 * onViewChanged. onViewChanged looks up the nine views, attaches the grid's item listener and then
 * runs initViews, which starts the network load. showDetail, showLoading and showToast are
 * reposted to a main-looper handler, so showDetail may be called from any thread; the model is
 * captured and applied on the UI thread later.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ActiveDetModel;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActiveDetailActivity_
    extends ActiveDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler shared by every posted UI method in this class; runnables run in the
     * order they were posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ActiveDetailIntentBuilder intentBuilder(Context context) {
        return new ActiveDetailIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showDetail(final ActiveDetModel model) {
        // Even a call made on the UI thread is queued rather than run at once, so the views change
        // only after the current message returns.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActiveDetailActivity_.super.showDetail(model);
            }

        });
    }

    @Override
    public void showLoading(final String message) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActiveDetailActivity_.super.showLoading(message);
            }

        });
    }

    @Override
    public void showToast(final String text, final int duration) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActiveDetailActivity_.super.showToast(text, duration);
            }

        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        typeView = ((TextView) hasViews.findViewById(R.id.active_type));
        stateView = ((TextView) hasViews.findViewById(R.id.active_state));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        parentFeedbackView = ((TextView) hasViews.findViewById(R.id.parent_feedback_tv));
        feedbackDateView = ((TextView) hasViews.findViewById(R.id.feedback_date));
        dateView = ((TextView) hasViews.findViewById(R.id.active_date));
        nameView = ((TextView) hasViews.findViewById(R.id.active_name));
        gridView = ((ScrollLessGridView) hasViews.findViewById(R.id.active_detail_gridview));
        studentFeedbackView = ((TextView) hasViews.findViewById(R.id.student_feedback_tv));
        // The listener is attached only if the grid exists in the inflated layout; it forwards
        // just the position and drops the view and id.
        if (gridView!= null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ActiveDetailActivity_.this.onItemClick(position);
                }

            }
            );
        }
        // initViews must come after every view is assigned, because it writes titleView
        // immediately.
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
        // Inflating here fires onViewChanged, so views are null until this line runs.
        setContentView(R.layout.activity_active_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform level 5 is a first Back press turned into onBackPressed; repeats are
        // ignored, and super.onKeyDown runs in every case.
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
        // A later layout change rebinds the views, reattaches the click listener and reruns
        // initViews, which starts another load.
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

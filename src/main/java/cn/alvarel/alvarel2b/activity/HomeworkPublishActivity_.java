/*
 * Subclass that is the activity actually launched, as intentBuilder and
 * PhotoPickerActivity_.intentBuilder suggest. onCreate sets the layout, and each setContentView
 * triggers onViewChanged. onViewChanged binds the annotated fields, attaches click listeners and
 * then calls initViews. showClasses, showLoading and showToast are re-posted to the main thread so
 * that callbacks from any thread touch views safely.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HomeworkFinishTimeResponse;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeworkPublishActivity_
        extends HomeworkPublishActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever thread calls
     * the overridden methods.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry point for building an Intent that starts this activity.
     */
    public static HomeworkPublishIntentBuilder intentBuilder(Context context) {
        return new HomeworkPublishIntentBuilder(context);
    }

    /**
     * Registers this activity with whichever notifier is current; onCreate arranges for that to be
     * this instance's own notifier.
     */
    @SuppressWarnings("unused")
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView variant notifies listeners afterwards, so views are re-bound whenever
     * the content changes.
     */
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
     * The instance notifier is swapped in only around init_ and super.onCreate, then the previous
     * one is restored. The later setContentView fires onViewChanged, which binds views and runs
     * initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_homework_publish);
    }

    /**
     * Always posted, even when already on the main thread, so the adapters are set on a later loop
     * iteration rather than inline.
     */
    @Override
    public void showClasses(final HomeworkFinishTimeResponse res) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HomeworkPublishActivity_.super.showClasses(res);
            }
        });
    }

    @Override
    public void showLoading(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HomeworkPublishActivity_.super.showLoading(msg);
            }
        });
    }

    /**
     * Posting lets toasts be requested from network callbacks running off the UI thread.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HomeworkPublishActivity_.super.showToast(msg, duration);
            }
        });
    }

    /**
     * Fields must be assigned before initViews, which reads dateText, timeText and imageLayout.
     * Listeners are attached only to views the layout actually contains.
     */
    @Override
    public void onViewChanged(HasViews aHasViews) {
        contentEdit = ((EditText) aHasViews.findViewById(R.id.homework_publish_edit));
        timeLayout = ((LinearLayout) aHasViews.findViewById(R.id.select_time_layout));
        dateText = ((TextView) aHasViews.findViewById(R.id.select_date_tv));
        classListView = ((ScrollLessListView) aHasViews.findViewById(R.id.class_listview));
        classGridView = ((ScrollLessGridView) aHasViews.findViewById(R.id.class_gridview));
        imageGridView = ((ScrollLessGridView) aHasViews.findViewById(R.id.homework_publish_gridview));
        publishButton = ((Button) aHasViews.findViewById(R.id.homework_publish_btn));
        imageLayout = ((LinearLayout) aHasViews.findViewById(R.id.select_img_lt));
        exitButton = ((ImageButton) aHasViews.findViewById(R.id.exit_publish_btn));
        timeText = ((TextView) aHasViews.findViewById(R.id.select_time_tv));
        if (dateText != null) {
            dateText.setOnClickListener(new HomeworkPublishClickListener1(this));
        }
        if (timeText != null) {
            timeText.setOnClickListener(new HomeworkPublishClickListener2(this));
        }
        if (publishButton != null) {
            publishButton.setOnClickListener(new HomeworkPublishClickListener3(this));
        }
        if (imageLayout != null) {
            imageLayout.setOnClickListener(new HomeworkPublishClickListener4(this));
        }
        if (exitButton != null) {
            exitButton.setOnClickListener(new HomeworkPublishClickListener5(this));
        }
        if (timeLayout != null) {
            timeLayout.setOnClickListener(new HomeworkPublishClickListener6(this));
        }
        initViews();
    }

    /**
     * Before Eclair the platform does not call onBackPressed itself, so the first back press
     * triggers it here. The key event is still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Subclass of HeadTeacherFeedBackDetailsActivity that binds its view fields, wires the grid click
 * and moves UI calls onto the main thread. During super.onCreate, the parent's setContentView call
 * reaches the override here, which fires the notifier. onViewChanged then looks up every view,
 * attaches the item click listener and calls showLoading, all before the parent sets the title.
 * showDetails, showToast and the one-argument showLoading are re-posted to a main-looper handler,
 * so the response path can call them from any thread.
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
import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackDetailsModel;
import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadTeacherFeedBackDetailsActivity_
    extends HeadTeacherFeedBackDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Only listeners registered while it is installed receive its
     * view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static HeadTeacherFeedBackIntentBuilder intentBuilder(Context context) {
        return new HeadTeacherFeedBackIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Posting means the parent's rendering always runs later on the UI thread, even when the
     * caller is already on it.
     */
    @Override
    public void showDetails(final HeadTeacherFeedBackDetailsModel model) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HeadTeacherFeedBackDetailsActivity_.super.showDetails(model);
            }
        });
    }

    @Override
    public void showLoading(final String msg) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HeadTeacherFeedBackDetailsActivity_.super.showLoading(msg);
            }
        });
    }

    @Override
    public void showToast(final String msg, final int duration) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HeadTeacherFeedBackDetailsActivity_.super.showToast(msg, duration);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        studentContentView = ((TextView) hasViews.findViewById(R.id.head_teacher_feedbacl_details_content_stu));
        usernameView = ((TextView) hasViews.findViewById(R.id.head_teacher_feedbacl_details_username));
        parentContentView = ((TextView) hasViews.findViewById(R.id.head_teacher_feedbacl_details_content_jiazhang));
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        timeView = ((TextView) hasViews.findViewById(R.id.head_teacher_feedbacl_details_time));
        iconView = ((RoundedImageView) hasViews.findViewById(R.id.head_teacher_feedbacl_details_icon));
        gridView = ((ScrollLessGridView) hasViews.findViewById(R.id.head_teacher_feedbacl_details_gd));
        // The click listener, built with this activity, is attached only when the grid exists in
        // the current layout.
        if (gridView != null) {
            gridView.setOnItemClickListener(new HeadTeacherFeedBackItemClickListener(this));
        }

        {
            // Runs as soon as the layout is set, so the progress dialog opens before the parent's
            // onCreate sends the detail request.
            showLoading();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This onCreate never sets a layout itself, so the parent's setContentView inside
        // super.onCreate is what triggers view binding. Restoring the previous notifier afterwards
        // limits registration to that window.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back press calls onBackPressed directly. The event is still
        // passed on to super.onKeyDown.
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

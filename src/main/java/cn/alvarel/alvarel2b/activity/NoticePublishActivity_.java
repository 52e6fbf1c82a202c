/*
 * Subclass that the screen actually runs as: it binds every view field and attaches listeners,
 * then calls initViews. onCreate makes this activity's notifier the current one, registers the
 * activity with it, and puts the previous notifier back after super.onCreate. Each setContentView
 * overload then fires the notifier, which calls onViewChanged. showLoading and showToast are
 * re-posted to the main looper before they reach the base implementations, and intentBuilder gives
 * callers a way to start this screen.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticePublishActivity_
    extends NoticePublishActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each activity instance has its own notifier, so view binding for this screen only reaches
     * this screen's listeners.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static NoticePublishIntentBuilder intentBuilder(Context context) {
        return new NoticePublishIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this activity's notifier is current, that is, between the two
        // replaceNotifier calls, or the registration would land on the wrong notifier.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged and so initViews; the views do not exist until this line.
        setContentView(R.layout.activity_notice_publish);
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Bound to the main looper, so showLoading and showToast called from any thread, upload
     * callbacks included, run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the posted runnables reach the superclass implementations.
    static void callSuperShowLoading(NoticePublishActivity_ activity, String info) {
        activity.superShowLoading(info);
    }

    static void callSuperShowToast(NoticePublishActivity_ activity, String info, int duration) {
        activity.superShowToast(info, duration);
    }

    /**
     * Calling showLoading here would reach the override below and post again; super. goes straight
     * to the base behaviour.
     */
    private void superShowLoading(String info) {
        super.showLoading(info);
    }

    private void superShowToast(String info, int duration) {
        super.showToast(info, duration);
    }

    @Override
    public void showLoading(final String info) {
        // Defers the work; the runnable reaches the base showLoading through callSuperShowLoading.
        handler_.post(new NoticePublishUiRunnable(this,info));
    }

    @Override
    public void showToast(final String info, final int time) {
        handler_.post(new NoticePublishUiIntRunnable(this,info, time));
    }

    /**
     * Looks up every bound view by id and writes it into the inherited fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        voiceTime = ((TextView) hasViews.findViewById(R.id.voice_time));
        voiceIcon = ((ImageView) hasViews.findViewById(R.id.notice_publish_viocebar));
        voiceContainer = ((LinearLayout) hasViews.findViewById(R.id.notice_publish_voice_layout));
        photoLayout = ((RelativeLayout) hasViews.findViewById(R.id.notice_publish_img));
        voiceButton = ((ImageButton) hasViews.findViewById(R.id.voice_btn));
        voiceBarLayout = ((RelativeLayout) hasViews.findViewById(R.id.voice_bar_layout));
        voteLayout = ((RelativeLayout) hasViews.findViewById(R.id.notice_publish_toupiao));
        publishButton = ((Button) hasViews.findViewById(R.id.notice_publish_btn));
        classLayout = ((RelativeLayout) hasViews.findViewById(R.id.notice_publish_class));
        voteIcon = ((ImageView) hasViews.findViewById(R.id.notice_publish_toupiao_iv));
        contentEdit = ((EditText) hasViews.findViewById(R.id.notice_publish_edit));
        exitButton = ((ImageButton) hasViews.findViewById(R.id.notice_exit_btn));
        voiceMessage = ((TextView) hasViews.findViewById(R.id.voice_msg));
        receiverText = ((TextView) hasViews.findViewById(R.id.receiver_tv));
        keyboardButton = ((ImageButton) hasViews.findViewById(R.id.notice_publish_key_btn));
        photoGrid = ((GridView) hasViews.findViewById(R.id.notice_publish_gridview));
        voiceLayout = ((RelativeLayout) hasViews.findViewById(R.id.notice_publish_voice));
        voiceBarLength = ((TextView) hasViews.findViewById(R.id.voice_bar_length));
        voiceBarDelete = ((ImageView) hasViews.findViewById(R.id.voice_bar_delete));
        imageContainer = ((LinearLayout) hasViews.findViewById(R.id.notice_publish_img_layout));
        // A view missing from the layout is left null and gets no listener; each present view gets
        // its own listener object bound to this activity.
        if (exitButton!= null) {
            exitButton.setOnClickListener(new NoticePublishViewClickListener(this));
        }
        if (publishButton!= null) {
            publishButton.setOnClickListener(new NoticePublishSendClickListener(this));
        }
        if (photoLayout!= null) {
            photoLayout.setOnClickListener(new NoticePublishCloseClickListener(this));
        }
        if (voiceLayout!= null) {
            voiceLayout.setOnClickListener(new NoticePublishAddClickListener(this));
        }
        if (voteLayout!= null) {
            voteLayout.setOnClickListener(new NoticePublishRecordClickListener(this));
        }
        if (classLayout!= null) {
            classLayout.setOnClickListener(new NoticePublishPhotoClickListener(this));
        }
        if (keyboardButton!= null) {
            keyboardButton.setOnClickListener(new NoticePublishTagClickListener(this));
        }
        if (voiceButton!= null) {
            voiceButton.setOnClickListener(new NoticePublishPickClickListener(this));
        }
        if (voiceBarDelete!= null) {
            voiceBarDelete.setOnClickListener(new NoticePublishMoreClickListener(this));
        }
        // Called last, so every field is bound before initViews uses voiceButton, voiceIcon and
        // the others.
        NoticePublishActivity_.this.initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press (repeat count 0) is routed to onBackPressed by
        // hand; the event still goes on to the super call afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each of the three overloads fires the notifier, so views are bound whichever form of
     * setContentView is used, and again on every later call.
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

}

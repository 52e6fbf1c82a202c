/*
 * Generated AndroidAnnotations subclass that the app actually starts for the publish screen.
 * onCreate installs its own notifier and then sets the layout; every setContentView overload then
 * fires onViewChanged. onViewChanged looks up each view by id, routes clicks to the parent's
 * onClick, and finally calls initViews. showLoading and showToast are re-posted to the main
 * looper, so callers on any thread reach the parent versions on the UI thread.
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

public final class InnerPublishActivity_ extends InnerPublishActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this activity as a view-change listener; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier binder;
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private Handler uiHandler;

    public InnerPublishActivity_()
    {
        binder = new OnViewChangedNotifier();
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static entry point that builds the intent builder used to start this screen.
     */
    public static PublishActivityIntentBuilder createIntentBuilder(Context context)
    {
        return new PublishActivityIntentBuilder(context);
    }

    /**
     * Registers with whichever notifier is installed at the moment; onCreate has just made that
     * binder. The bundle is unused.
     */
    private void bindAnnotations(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void superShowLoading(InnerPublishActivity_ activity, String message) {
        activity.callSuperShowLoading(message);
    }

    static void superShowToast(InnerPublishActivity_ activity, String message, int duration) {
        activity.callSuperShowToast(message, duration);
    }

    /**
     * A private instance method is needed because a static helper cannot call super itself.
     */
    private void callSuperShowLoading(String message) {
        super.showLoading(message);
    }

    private void callSuperShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

    /**
     * Returns before the loading UI appears; the parent's showLoading runs later on the main
     * thread.
     */
    @Override
    public void showLoading(final String s)
    {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                InnerPublishActivity_.super.showLoading(s);
            }
        });
    }

    /**
     * Same deferral as showLoading: the toast is shown on a later main-thread turn, not during
     * this call.
     */
    @Override
    public void showToast(final String s, final int i)
    {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                InnerPublishActivity_.super.showToast(s, i);
            }
        });
    }

    /**
     * Views missing from the layout stay null and get no click listener. voiceButton gets a click
     * listener here as well as the touch listener that initViews sets.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        voiceMsg = (TextView)hasViews.findViewById(R.id.voice_msg);
        imageLayout = (LinearLayout)hasViews.findViewById(R.id.notice_publish_img_layout);
        imageGrid = (GridView)hasViews.findViewById(R.id.notice_publish_gridview);
        contentEdit = (EditText)hasViews.findViewById(R.id.notice_publish_edit);
        publishButton = (Button)hasViews.findViewById(R.id.notice_publish_btn);
        voiceButton = (ImageButton)hasViews.findViewById(R.id.voice_btn);
        voiceBarLength = (TextView)hasViews.findViewById(R.id.voice_bar_length);
        exitButton = (ImageButton)hasViews.findViewById(R.id.notice_exit_btn);
        voiceBarDelete = (ImageView)hasViews.findViewById(R.id.voice_bar_delete);
        keyboardButton = (ImageButton)hasViews.findViewById(R.id.notice_publish_key_btn);
        imageContainer = (RelativeLayout)hasViews.findViewById(R.id.notice_publish_img);
        receiverText = (TextView)hasViews.findViewById(R.id.receiver_tv);
        voiceTime = (TextView)hasViews.findViewById(R.id.voice_time);
        voiceLayout = (LinearLayout)hasViews.findViewById(R.id.notice_publish_voice_layout);
        classContainer = (RelativeLayout)hasViews.findViewById(R.id.notice_publish_class);
        voiceBarIcon = (ImageView)hasViews.findViewById(R.id.notice_publish_viocebar);
        voiceContainer = (RelativeLayout)hasViews.findViewById(R.id.notice_publish_voice);
        voteContainer = (RelativeLayout)hasViews.findViewById(R.id.notice_publish_toupiao);
        voteFinishIcon = (ImageView)hasViews.findViewById(R.id.notice_publish_toupiao_finish);
        voiceBarLayout = (RelativeLayout)hasViews.findViewById(R.id.voice_bar_layout);
        if(exitButton != null)
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerPublishActivity_.this.onClick(view);
                }
            });
        if(publishButton != null)
            publishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerPublishActivity_.this.onClick(view);
                }
            });
        if(imageContainer != null)
            imageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerPublishActivity_.this.onClick(view);
                }
            });
        if(voiceContainer != null)
            voiceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerPublishActivity_.this.onClick(view);
                }
            });
        if(voteContainer != null)
            voteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerPublishActivity_.this.onClick(view);
                }
            });
        if(classContainer != null)
            classContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerPublishActivity_.this.onClick(view);
                }
            });
        if(keyboardButton != null)
            keyboardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerPublishActivity_.this.onClick(view);
                }
            });
        if(voiceButton != null)
            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerPublishActivity_.this.onClick(view);
                }
            });
        if(voiceBarDelete != null)
            voiceBarDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerPublishActivity_.this.onClick(view);
                }
            });
        // Called last, so initViews sees every bound view.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The swap must come before bindAnnotations so that registration lands in binder; the old
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);
        bindAnnotations(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and therefore initViews.
        setContentView(R.layout.activity_inner_publish);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Before API 5 the framework had no onBackPressed callback, so the first back key press
        // (key code 4) is routed there by hand; super still handles the key afterwards.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void setContentView(int i)
    {
        // Every overload notifies binder after the layout is set, so the views are rebound on any
        // content change.
        super.setContentView(i);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        binder.notifyViewChanged(this);
    }
}

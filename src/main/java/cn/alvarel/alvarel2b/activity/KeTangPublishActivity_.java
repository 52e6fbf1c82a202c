/*
 * Concrete subclass that wires up KeTangPublishActivity. During onCreate it registers itself with
 * its own view-change notifier, and each setContentView call then triggers onViewChanged.
 * onViewChanged looks up the views into the inherited fields and then calls initAfterViews.
 * showLoading and showToast are posted to a main-looper Handler instead of running inline, and the
 * static callSuper helpers give outside code a way to reach the base-class versions.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KeTangPublishActivity_
    extends KeTangPublishActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It fires onViewChanged after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Entry point for building an intent that opens this screen.
     */
    public static KeTangPublishIntentBuilder intentBuilder(Context context) {
        return new KeTangPublishIntentBuilder(context);
    }

    /**
     * The notifier is swapped in only around init_ and super.onCreate, so this activity registers
     * on its own notifier, and the previous one is then restored. setContentView runs last, so the
     * views exist when onViewChanged fires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_ke_tang_publish);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies, so the views are looked up again and initAfterViews
     * runs again after any content change.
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
     * Posting to the main-looper handler means the base showLoading runs later on the main thread,
     * whatever thread called this.
     */
    @Override
    public void showLoading(String message) {
        handler_.post(new ProcessMessageRunnable(this, message));
    }

    @Override
    public void showToast(String message, int length) {
        handler_.post(new ShowToastRunnable(this, message, length));
    }

    /**
     * Lets code outside this class reach the base-class showLoading without going through the
     * posting override.
     */
    static void callSuperShowLoading(KeTangPublishActivity_ activity, String message) {
        activity.superShowLoading(message);
    }

    static void callSuperShowToast(KeTangPublishActivity_ activity, String message, int length) {
        activity.superShowToast(message, length);
    }

    private void superShowLoading(String message) {
        super.showLoading(message);
    }

    private void superShowToast(String message, int length) {
        super.showToast(message, length);
    }

    /**
     * Below SDK level 5, a first Back press is routed to onBackPressed by hand. Every key is still
     * passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((SdkVersionHelper.getSdkInt()) < 5)&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A view missing from the layout leaves its field null, because casting null succeeds.
     * initAfterViews runs only after all eight fields are assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        timeView = ((TextView) hasViews.findViewById(R.id.ketang_publish_time));
        commitView = ((TextView) hasViews.findViewById(R.id.ketang_publish_commit));
        publishGridView = ((ScrollLessGridView) hasViews.findViewById(R.id.ketang_publish_gridview));
        selectImageLayout = ((LinearLayout) hasViews.findViewById(R.id.select_img_lt));
        titleEdit = ((EditText) hasViews.findViewById(R.id.ketang_publish_title));
        selectClassGridView = ((ScrollLessGridView) hasViews.findViewById(R.id.ketang_publish_select_class));
        publishLayout = ((LinearLayout) hasViews.findViewById(R.id.publish_ll));
        exitView = ((ImageView) hasViews.findViewById(R.id.ketang_publish_exit));
        initAfterViews();
    }

}

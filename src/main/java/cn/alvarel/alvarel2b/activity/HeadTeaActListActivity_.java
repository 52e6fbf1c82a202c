/*
 * Extends the activity list screen to bind its views, attach the row click listener and run UI
 * work on the main thread. onCreate registers this activity on a private view-change notifier
 * around the parent onCreate and then sets the layout, which fills the title and list fields and
 * calls initViews. onListLoaded, showLoading and showToast each post a task to a main-looper
 * handler, and the tasks call back through the static callSuper methods into the parent
 * implementations.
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
import cn.alvarel.alvarel2b.reponse.HeadActiveListResponse;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadTeaActListActivity_
    extends HeadTeaActListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener after init_ registers it; every setContentView variant
     * notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so each of the three posted tasks runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder for the intent that opens this screen.
     */
    public static HeadTeaActListIntentBuilder intentBuilder(Context context) {
        return new HeadTeaActListIntentBuilder(context);
    }

    /**
     * Called from onCreate while this instance's notifier is in place, so the registration lands
     * there.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Static entry the posted response task uses to run the parent onListLoaded, which updates
     * lastId and the adapter.
     */
    static void callSuperOnListLoaded(HeadTeaActListActivity_ activity, HeadActiveListResponse response) {
        activity.superOnListLoaded(response);
    }

    /**
     * Static entry the posted text task uses to run the parent showLoading.
     */
    static void callSuperShowLoading(HeadTeaActListActivity_ activity, String text) {
        activity.superShowLoading(text);
    }

    /**
     * Static entry the posted toast task uses to run the parent showToast.
     */
    static void callSuperShowToast(HeadTeaActListActivity_ activity, String text, int duration) {
        activity.superShowToast(text, duration);
    }

    @Override
    public void onListLoaded(final HeadActiveListResponse response) {
        // Returns before the list changes; lastId is only updated once the task runs, so a
        // loadList made in between still sends the old value.
        handler_.post(new HeadTeaActListResponseRunnable(this, response));
    }

    @Override
    public void showLoading(final String text) {
        // The loading text is shown later on the main thread.
        handler_.post(new HeadTeaActListStringRunnable(this, text));
    }

    @Override
    public void showToast(final String text, final int duration) {
        // The toast is shown later on the main thread.
        handler_.post(new HeadTeaActListStringIntRunnable(this, text, duration));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.head_act_listview));
        // The click listener is attached only when the list view was found, and before initViews
        // starts loading.
        if (listView!= null) {
            listView.setOnItemClickListener(new HeadTeaActListItemClickListener(this));
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored once the parent onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged with the views in place.
        setContentView(R.layout.activity_head_tea_act_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 a first back press is turned into onBackPressed; the event still
        // reaches the parent.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent has attached the layout, so both views can be found.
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

    private void superOnListLoaded(HeadActiveListResponse response) {
        // Private bridge that lets the static callSuperOnListLoaded reach the parent method.
        super.onListLoaded(response);
    }

    private void superShowLoading(String text) {
        super.showLoading(text);
    }

    private void superShowToast(String text, int duration) {
        super.showToast(text, duration);
    }

}

/*
 * Subclass of LianXiSelectClassesActivity that binds its views and moves certain UI calls onto the
 * main thread, using the AndroidAnnotations view-change notifier. onCreate registers this object
 * as a view listener and then sets the layout. Each setContentView overload fires the notifier,
 * which calls onViewChanged to look up the title, finish button and list view and then run
 * setupViews. showClasses, showLoading and showToast may be called from any thread, because each
 * one is reposted to the main looper before the parent's version runs.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HomeworkFinishTimeResponse;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LianXiSelectClassesActivity_ extends LianXiSelectClassesActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread whichever
     * thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static LianXiSelectClassesActivityIntentBuilder newIntentBuilder(Context context) {
        return new LianXiSelectClassesActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround both init_ and super.onCreate, so that the registration in init_
        // lands on this instance's notifier; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so the view fields stay null until it returns.
        setContentView(R.layout.activity_lian_xi_select_classes);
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for an id the layout lacks; setupViews still runs and receives
        // whatever was found.
        finishButton = ((TextView) hasViews.findViewById(R.id.topbar_finish));
        listView = ((ListView) hasViews.findViewById(R.id.lianxi_select_class_listview));
        titleText = ((TextView) hasViews.findViewById(R.id.topbar_title));
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so it is
        // called here on the first key-down, ignoring repeats.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showClasses(final HomeworkFinishTimeResponse response) {
        // Even on the main thread the call is queued rather than run at once, so the list is not
        // yet updated when this method returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LianXiSelectClassesActivity_.super.showClasses(response);
            }
        });
    }

    @Override
    public void showLoading(final String message) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LianXiSelectClassesActivity_.super.showLoading(message);
            }
        });
    }

    @Override
    public void showToast(final String message, final int mode) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LianXiSelectClassesActivity_.super.showToast(message, mode);
            }
        });
    }

}

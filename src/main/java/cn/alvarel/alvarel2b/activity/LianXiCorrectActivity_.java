/*
 * Subclass that wires the views of LianXiCorrectActivity. During onCreate it installs its own
 * notifier, so that setContentView leads to onViewChanged. onViewChanged binds the annotated
 * fields, attaches the confirm listener and then calls init. showResponse and showToast are
 * overridden to post to a main-looper handler. The posted runnables return through the static
 * callSuper methods to run the parent versions.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.LianXiCorrectResponse;
import cn.alvarel.alvarel2b.widget.HackyViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LianXiCorrectActivity_ extends LianXiCorrectActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives the view-changed notification fired after each setContentView overload below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posts made from any thread run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static LianXiCorrectIntentBuilder createBuilder(Fragment fragment) {
        return new LianXiCorrectIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around registerInjection and super.onCreate, so this
        // activity registers as the listener on its own notifier and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here fires notifyViewChanged, which calls onViewChanged and so
        // starts init and the network load.
        setContentView(R.layout.activity_lianxi_correct);
    }

    private void registerInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level ECLAIR does the back key call onBackPressed here; on later levels
        // the key goes straight to the superclass.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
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

    /**
     * Posting defers the parent's view updates to the UI thread even when the network reply
     * arrives on another thread.
     */
    @Override
    public void showResponse(final LianXiCorrectResponse response) {
        handler_.post(new ApplyCorrectResponseRunnable(this, response));
    }

    @Override
    public void showToast(final String msg, final int length) {
        handler_.post(new ShowCorrectToastRunnable(this, msg, length));
    }

    /**
     * Static bridge that lets the posted runnables reach the private superShowResponse, which in
     * turn calls the parent implementation.
     */
    static void callSuperShowResponse(LianXiCorrectActivity_ activity, LianXiCorrectResponse response) {
        activity.superShowResponse(response);
    }

    static void callSuperShowToast(LianXiCorrectActivity_ activity, String msg, int length) {
        activity.superShowToast(msg, length);
    }

    private void superShowResponse(LianXiCorrectResponse response) {
        super.showResponse(response);
    }

    private void superShowToast(String msg, int length) {
        super.showToast(msg, length);
    }

    /**
     * Every field is looked up before init runs, so init and the requests it starts see bound
     * views; the confirm listener is attached only if the layout contains that view.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        description = (TextView) hasViews.findViewById(R.id.description);
        indexText = (TextView) hasViews.findViewById(R.id.view_pager_index);
        correctPager = (ViewPager) hasViews.findViewById(R.id.correct_pager);
        indicator = (CirclePageIndicator) hasViews.findViewById(R.id.indicator);
        pager = (HackyViewPager) hasViews.findViewById(R.id.view_pager);
        {
            View view = hasViews.findViewById(R.id.confirm);
            if (view != null) {
                view.setOnClickListener(new CorrectClickListener(this));
            }
        }
        init();
    }

}

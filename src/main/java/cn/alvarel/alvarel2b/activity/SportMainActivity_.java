/*
 * Generated subclass that wires the layout's views into the base activity before its setup code
 * runs. onCreate installs this instance's notifier around super.onCreate, so the listener
 * registration in init_ lands there. Then setContentView fires notifyViewChanged, which reaches
 * onViewChanged to bind the views and call init() and initViews() in that order. IntentBuilder_
 * starts this class.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views once the layout is set and then calls initViews. Start this class,
 * not the base one.
 */
public final class SportMainActivity_ extends SportMainActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance. Each setContentView variant fires it, so views are re-bound and
     * initViews reruns after any layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The three views must be bound before initViews, which writes the title and later sets
        // the grids' adapters.
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        manGrid = ((GridView) hasViews.findViewById(R.id.sport_main_man_gd));
        womanGrid = ((GridView) hasViews.findViewById(R.id.sport_main_woman_gd));
        init();
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to the current notifier, so this one is swapped in
        // first and the previous one restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. Its notifyViewChanged call goes
        // straight to this instance's field and triggers onViewChanged.
        setContentView(R.layout.activity_sport_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the framework does not map the back key to onBackPressed, so it is done here
        // for the first press; super still runs on every path.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super ensures findViewById can resolve views from the new content.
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

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SportMainActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity context gets the result back under requestCode; any other context only
            // starts the screen.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }
}

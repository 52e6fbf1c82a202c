/*
 * Subclass of PhotoPagerActivity that binds its single pager view and then runs initViews. The
 * notifier installed around the superclass onCreate gets this activity registered as a listener.
 * The later setContentView fires it, which leads to onViewChanged and initViews. showLoading and
 * showToast are posted to a main-looper Handler and run the base versions on the UI thread.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.HackyViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoPagerActivity_
    extends PhotoPagerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so the runnables below always execute on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static PhotoPagerIntentBuilder intentBuilder(Context context) {
        return new PhotoPagerIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showLoading(final String info) {
        handler_.post(new PhotoPagerRunnable(info));
    }

    @Override
    public void showToast(final String info, final int longShort) {
        // Returns right away; the toast is shown when the UI thread handles the posted runnable.
        handler_.post(new PhotoPagerIntRunnable(info, longShort));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        photoViewPager = ((HackyViewPager) hasViews.findViewById(R.id.photo_view_pager));
        // initViews dereferences photoViewPager, so the lookup must come first.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier afterwards keeps the registration made in init_ limited
        // to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the superclass onCreate; its notification is what eventually
        // runs initViews.
        setContentView(R.layout.activity_photoview);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes a first, non-repeated back key to onBackPressed only on platforms before Eclair.
        if ((SdkVersionHelper.getSdkInt()< android.os.Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so the views are re-bound whenever the content is replaced.
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    private class PhotoPagerIntRunnable
        implements Runnable
    {

        private String info;
        private int longShort;

        public PhotoPagerIntRunnable(String info, int longShort) {
            this.info = info;
            this.longShort = longShort;
        }

        public void run() {
            // Goes to the superclass method, since this class's override would post yet another
            // runnable.
            PhotoPagerActivity_.super.showToast(info, longShort);
        }

    }


    private class PhotoPagerRunnable
        implements Runnable
    {

        private String info;

        public PhotoPagerRunnable(String info) {
            this.info = info;
        }

        public void run() {
            PhotoPagerActivity_.super.showLoading(info);
        }

    }

}

/*
 * Subclass of PhotoPickerActivity that binds its views and click handlers. Its notifier is
 * installed only around the superclass onCreate so this activity registers as a listener. The
 * following setContentView fires it, and onViewChanged then fills the view fields, attaches
 * listeners for the album, finish and tv_preview views, and runs initViews. showToast is posted to
 * a main-looper Handler so it always runs on the UI thread.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoPickerActivity_
    extends PhotoPickerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler; whatever thread posts to it, the work runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static PhotoPickerIntentBuilder intentBuilder(Context context) {
        return new PhotoPickerIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showToast(final String info, final int longShort) {
        // Unlike the other generated activities here, only showToast is rerouted, because
        // showLoading is not overridden.
        handler_.post(new PhotoPickerMessageRunnable(info, longShort));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null when its id is missing from the layout; only the views that get
        // listeners are null-checked.
        previewButton = ((TextView) hasViews.findViewById(R.id.tv_preview_ar));
        finishButton = ((TextView) hasViews.findViewById(R.id.topbar_finish));
        albumButton = ((TextView) hasViews.findViewById(R.id.tv_album_ar));
        photoList = ((RecyclerView) hasViews.findViewById(R.id.rv_photos));
        if (albumButton != null) {
            albumButton.setOnClickListener(new PhotoPickerAlbumClickListener(this));
        }
        if (finishButton != null) {
            finishButton.setOnClickListener(new PhotoPickerFinishClickListener(this));
        }
        {
            // The preview listener is looked up under the tv_preview id, not previewButton's id,
            // and is attached only if such a view exists in this layout.
            View view = hasViews.findViewById(R.id.tv_preview);
            if (view!= null) {
                view.setOnClickListener(new PhotoPickerPreviewClickListener(this));
            }
        }
        // Runs last because initViews dereferences the fields assigned above.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is undone right after the superclass onCreate, so the registration from init_
        // applies only to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The superclass onCreate has already created directories, so initViews, triggered through
        // this call, finds it non-null.
        setContentView(R.layout.activity_photo_picker);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press goes to onBackPressed only on platforms older than Eclair.
        if ((SdkVersionHelper.getSdkInt()< android.os.Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each overload keeps the view fields bound to the current content.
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

    private class PhotoPickerMessageRunnable
        implements Runnable
    {

        private String info;
        private int longShort;

        public PhotoPickerMessageRunnable(String info, int longShort) {
            this.info = info;
            this.longShort = longShort;
        }

        public void run() {
            // Calls the superclass toast directly; the override here would only post again.
            PhotoPickerActivity_.super.showToast(info, longShort);
        }

    }

}

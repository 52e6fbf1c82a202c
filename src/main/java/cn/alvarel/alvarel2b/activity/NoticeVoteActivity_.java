/*
 * Subclass of NoticeVoteActivity that binds the annotated views and click handlers. onCreate swaps
 * in its own OnViewChangedNotifier around the superclass onCreate, then sets the layout. That
 * fires the notifier, whose onViewChanged looks up the views, attaches click listeners and runs
 * initViews. showLoading and showToast are rerouted through a main-looper Handler, so a call from
 * any thread ends up running the base version on the UI thread.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeVoteActivity_
    extends NoticeVoteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_ and is fired after each setContentView overload.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static NoticeVoteIntentBuilder intentBuilder(Context context) {
        return new NoticeVoteIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showLoading(final String info) {
        // Posting means the dialog appears later, not before this call returns.
        handler_.post(new NoticeVoteTextRunnable(info));
    }

    @Override
    public void showToast(final String info, final int longShort) {
        handler_.post(new NoticeVoteTextIntRunnable(info, longShort));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is absent from the current layout; the null checks
        // below guard only the two clickable views.
        voteListView = ((ListView) hasViews.findViewById(R.id.vote_listview));
        topbarFinish = ((TextView) hasViews.findViewById(R.id.topbar_finish));
        topbarTitle = ((TextView) hasViews.findViewById(R.id.topbar_title));
        addSelectorLayout = ((LinearLayout) hasViews.findViewById(R.id.add_selector_lt));
        if (topbarFinish != null) {
            topbarFinish.setOnClickListener(new NoticeVoteAddClickListener(this));
        }
        if (addSelectorLayout != null) {
            addSelectorLayout.setOnClickListener(new NoticeVoteSubmitClickListener(this));
        }
        // initViews runs only after every field has been assigned, because it dereferences them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and the superclass onCreate run, so the
        // registration lands on this activity's notifier; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, and with it onViewChanged and initViews,
        // after the superclass onCreate has finished.
        setContentView(R.layout.activity_vote_select);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms older than Eclair is a first, non-repeated back press routed to
        // onBackPressed; on newer ones this branch never runs.
        if ((SdkVersionHelper.getSdkInt()< android.os.Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each overload rebinds the views whenever the content is replaced.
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

    /**
     * Keeps the toast arguments until the handler runs it.
     */
    private class NoticeVoteTextIntRunnable
        implements Runnable
    {

        private String info;
        private int longShort;

        public NoticeVoteTextIntRunnable(String info, int longShort) {
            this.info = info;
            this.longShort = longShort;
        }

        public void run() {
            // Calls the superclass version, because calling this class's override would post
            // another runnable instead of showing the toast.
            NoticeVoteActivity_.super.showToast(info, longShort);
        }

    }


    private class NoticeVoteTextRunnable
        implements Runnable
    {

        private String info;

        public NoticeVoteTextRunnable(String info) {
            this.info = info;
        }

        public void run() {
            NoticeVoteActivity_.super.showLoading(info);
        }

    }

}

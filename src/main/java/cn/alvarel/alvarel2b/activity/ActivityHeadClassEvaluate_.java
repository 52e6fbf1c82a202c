/*
 * Adds view binding, click wiring and main-thread dispatch to the class-evaluation list. onCreate
 * registers this activity with its own notifier, and setting the layout fires onViewChanged.
 * onViewChanged binds the title and the pull-to-refresh list, attaches the row click listener and
 * then runs initViews, which starts the first load. showEvaluates, showLoading and showToast are
 * posted to a main-looper handler, so a reply can be handed over from any thread and is applied on
 * the UI thread in arrival order.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HeadClassEvaluateResponse;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityHeadClassEvaluate_
    extends ActivityHeadClassEvaluate
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Every posted method in this class shares this single main-looper handler, so their runnables
     * keep their posting order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ClassEvaluateIntentBuilder intentBuilder(Context context) {
        return new ClassEvaluateIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showEvaluates(final HeadClassEvaluateResponse response) {
        // Because the base showEvaluates runs later in a posted runnable, exceptions it throws
        // surface on the UI thread, outside the try block in parseResponse.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActivityHeadClassEvaluate_.super.showEvaluates(response);
            }

        });
    }

    @Override
    public void showLoading(final String message) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActivityHeadClassEvaluate_.super.showLoading(message);
            }

        });
    }

    @Override
    public void showToast(final String text, final int duration) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ActivityHeadClassEvaluate_.super.showToast(text, duration);
            }

        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.class_evaluate_listview));
        // The row listener is attached only when the list view exists in the inflated layout.
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The raw position is passed on unchanged; onItemClick subtracts one itself.
                    ActivityHeadClassEvaluate_.this.onItemClick(position);
                }

            }
            );
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes init_'s registration land on onViewChangedNotifier_; the
        // previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This inflation fires onViewChanged, so initViews and the first network request run from
        // here.
        setContentView(R.layout.activity_head_act_evaluate);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform level 5 is a first Back press turned into onBackPressed;
        // super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case  KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A later layout change would rebind the views and rerun initViews, which sends another
        // first-page request.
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

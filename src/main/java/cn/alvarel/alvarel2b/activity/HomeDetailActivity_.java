/*
 * Wires views and listeners into HomeDetailActivity and moves its display calls onto the main
 * thread. onCreate swaps in its own notifier around super.onCreate, then setContentView inflates
 * the layout. Each setContentView override fires onViewChanged, which looks up every view,
 * attaches click listeners and finally calls initViews. showDetail, showComments, showLoading and
 * showToast post runnables to a main-looper Handler, so callers on any thread return at once and
 * the views change later on the main thread.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HomeDetailModel;
import cn.alvarel.alvarel2b.reponse.NoticeCommentResponse;
import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;
import cn.alvarel.alvarel2b.widget.SlideSwitch;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeDetailActivity_
        extends HomeDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in initInjector while it is the current notifier during
     * onCreate.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Posts queue runnables on the main thread in the order they are posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Other screens start this activity through this builder, the same way openPhoto starts the
     * photo pager.
     */
    public static HomeDetailIntentBuilder intentBuilder(Context context) {
        return new HomeDetailIntentBuilder(context);
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void superShowDetail(HomeDetailActivity_ activity, HomeDetailModel detailModel) {
        activity.callSuperShowDetail(detailModel);
    }

    static void superShowComments(HomeDetailActivity_ activity, NoticeCommentResponse response) {
        activity.callSuperShowComments(response);
    }

    static void superShowLoading(HomeDetailActivity_ activity, String message) {
        activity.callSuperShowLoading(message);
    }

    static void superShowToast(HomeDetailActivity_ activity, String message, int duration) {
        activity.callSuperShowToast(message, duration);
    }

    /**
     * Calling super directly skips this class's override, which would only post another runnable
     * instead of updating the views.
     */
    private void callSuperShowDetail(HomeDetailModel detailModel) {
        super.showDetail(detailModel);
    }

    private void callSuperShowComments(NoticeCommentResponse response) {
        super.showComments(response);
    }

    private void callSuperShowLoading(String message) {
        super.showLoading(message);
    }

    private void callSuperShowToast(String message, int duration) {
        super.showToast(message, duration);
    }

    @Override
    public void showDetail(final HomeDetailModel detailModel) {
        // Returns at once; the detail is shown when the main thread runs the runnable.
        this.mainHandler.post(new HomeDetailModelUpdater(this, detailModel));
    }

    @Override
    public void showComments(final NoticeCommentResponse response) {
        this.mainHandler.post(new HomeDetailCommentsUpdater(this, response));
    }

    @Override
    public void showLoading(final String message) {
        this.mainHandler.post(new HomeDetailMessageRunnable(this, message));
    }

    @Override
    public void showToast(final String message, final int duration) {
        this.mainHandler.post(new HomeDetailToastRunnable(this, message, duration));
    }

    /**
     * Assigns every view field first, then attaches listeners only to views found in the layout,
     * and calls initViews last because it uses those fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        commentTextView = ((TextView) hasViews.findViewById(R.id.comment_text));
        editLayout = ((LinearLayout) hasViews.findViewById(R.id.edit_layout));
        contentView = ((TextView) hasViews.findViewById(R.id.notice_detail_content));
        readNumView = ((TextView) hasViews.findViewById(R.id.notice_detail_readnum));
        commentInput = ((EditText) hasViews.findViewById(R.id.comment_input));
        voiceLayout = ((RelativeLayout) hasViews.findViewById(R.id.notice_detail_voice));
        voiceBarView = ((ImageView) hasViews.findViewById(R.id.notice_detail_viocebar));
        attachmentGrid = ((ScrollLessGridView) hasViews.findViewById(R.id.notice_detail_gridview));
        topbarDeleteButton = ((ImageButton) hasViews.findViewById(R.id.topbar_delete_btn));
        commentListView = ((ListView) hasViews.findViewById(R.id.home_notice_comment_listview));
        sendButton = ((Button) hasViews.findViewById(R.id.comment_send_btn));
        avatarView = ((RoundedImageView) hasViews.findViewById(R.id.notice_detail_avator));
        voteShowLayout = ((LinearLayout) hasViews.findViewById(R.id.jiaoxiao_vote_showdata));
        commentCountView = ((TextView) hasViews.findViewById(R.id.comment_count_tv));
        nameView = ((TextView) hasViews.findViewById(R.id.notice_detail_name));
        commentEnableLayout = ((RelativeLayout) hasViews.findViewById(R.id.comment_enable_layout));
        classView = ((TextView) hasViews.findViewById(R.id.notice_detail_class));
        topbarTitle = ((TextView) hasViews.findViewById(R.id.topbar_title));
        commentSwitch = ((SlideSwitch) hasViews.findViewById(R.id.comment_switch));
        dateView = ((TextView) hasViews.findViewById(R.id.notice_detail_date));
        if (topbarDeleteButton != null) {
            topbarDeleteButton.setOnClickListener(new HomeDetailViewClickListener(this));
        }
        View view_unread_layout = hasViews.findViewById(R.id.unread_layout);
        if (view_unread_layout != null) {
            view_unread_layout.setOnClickListener(new HomeDetailButtonClickListener(this));
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new HomeDetailActionClickListener(this));
        }
        if (attachmentGrid != null) {
            attachmentGrid.setOnItemClickListener(new HomeDetailItemClickListener(this));
        }
        // This is the only call to initViews, so each setContentView on this activity runs the
        // setup again.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, registrations go to this activity's notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below fires onViewChanged and so
        // initViews.
        setContentView(R.layout.activity_home_notice_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first back key press calls onBackPressed; the key is still passed to
        // super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the layout is set, so view lookups see the
        // new content.
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged(this);
    }

}

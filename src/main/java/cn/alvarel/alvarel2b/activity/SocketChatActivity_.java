/*
 * Binds the chat screen's views and runs the base class's UI work on the main thread. onCreate
 * installs its own OnViewChangedNotifier while the base onCreate runs, so beforeCreate registers
 * this object with it; the previous notifier is then restored and the layout is set. Each
 * setContentView override fires that notifier, which calls onViewChanged to look up the views,
 * attach click listeners and start initData. showToast and refreshAdapter are posted to a
 * main-looper Handler, so they can be called from other threads.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SocketChatActivity_ extends SocketChatActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier beforeCreateHelper = new OnViewChangedNotifier();

    /**
     * Both factories return a new SocketChatIntentBuilder for the given context.
     */
    public static SocketChatIntentBuilder builder(Context context) {
        return new SocketChatIntentBuilder(context);
    }

    public static SocketChatIntentBuilder intent(Context context) {
        return new SocketChatIntentBuilder(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The swap makes the registration in beforeCreate land in beforeCreateHelper rather than
        // the current notifier, and the old notifier is put back before setContentView.
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier
                .replaceNotifier(this.beforeCreateHelper);
        this.beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout here fires beforeCreateHelper, which calls onViewChanged and, through
        // it, initData.
        this.setContentView(R.layout.activity_socket_chat);
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void showToast(final String text, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SocketChatActivity_.super.showToast(text, duration);
            }
        });
    }

    private void beforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Before SDK 5 the back key is not routed to onBackPressed, so it is called here; the key
        // event still goes on to the base class.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.inputEdit = ((EditText) hasViews.findViewById(R.id.chat_input));
        this.chatListView = ((PullToRefreshListView) hasViews
                .findViewById(R.id.chat_listview));
        this.selectImageButton = ((ImageView) hasViews
                .findViewById(R.id.chat_select_img));
        this.sendButton = ((Button) hasViews.findViewById(R.id.chat_send_btn));
        this.titleView = ((TextView) hasViews.findViewById(R.id.topbar_title));
        // A view missing from the layout comes back null, so each listener is attached only when
        // its view exists.
        if (this.selectImageButton != null) {
            this.selectImageButton
                    .setOnClickListener(new SocketChatButtonClickListener(
                            this));
        }
        if (this.sendButton != null) {
            this.sendButton
                    .setOnClickListener(new SocketChatAltButtonClickListener(
                            this));
        }
        // initData runs only after every view field is assigned, because it uses titleView,
        // chatListView and the other views.
        initData();
    }

    @Override
    public void refreshAdapter() {
        // Posting defers the call even on the main thread, so the list update is applied after the
        // current message finishes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SocketChatActivity_.super.refreshAdapter();
            }
        });
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.beforeCreateHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.beforeCreateHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.beforeCreateHelper.notifyViewChanged(this);
    }
}

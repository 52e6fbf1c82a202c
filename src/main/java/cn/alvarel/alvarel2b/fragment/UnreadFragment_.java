package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HomeUnreadGradeResponse;
import cn.alvarel.alvarel2b.reponse.HomeUnreadResponse;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnreadFragment_
        extends UnreadFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnables reach the superclass implementations.
    static void callSuperShowUnread(UnreadFragment_ fragment, HomeUnreadResponse response) {
        fragment.superShowUnread(response);
    }

    static void callSuperShowGradeUnread(UnreadFragment_ fragment, HomeUnreadGradeResponse response) {
        fragment.superShowGradeUnread(response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_unread, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gridView = ((GridView) hasViews.findViewById(R.id.unread_gridview));
        messageView = ((TextView) hasViews.findViewById(R.id.unread_msg));
        initViews();
    }

    @Override
    public void showUnread(final HomeUnreadResponse response) {
        handler_.post(new UnreadHomeRunnable(this, response));
    }

    @Override
    public void showGradeUnread(final HomeUnreadGradeResponse response) {
        handler_.post(new UnreadGradeRunnable(this, response));
    }

    private void superShowUnread(HomeUnreadResponse response) {
        super.showUnread(response);
    }

    private void superShowGradeUnread(HomeUnreadGradeResponse response) {
        super.showGradeUnread(response);
    }

}

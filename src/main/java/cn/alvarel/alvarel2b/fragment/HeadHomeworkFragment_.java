/*
 * Binds HeadHomeworkFragment's views and moves showHomework onto the main thread. onCreate
 * registers this fragment on its own notifier, and onCreateView inflates fragment_head_homework if
 * the base gives no view. onViewCreated notifies it, so onViewChanged looks up stateView and
 * listView and calls initData, which starts loading.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HeadHomeworkResponse;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadHomeworkFragment_
    extends HeadHomeworkFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * showHomework posts through this main-looper handler, so list and adapter updates happen on
     * the UI thread whatever thread the response arrives on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only during init_ and super.onCreate is this fragment's notifier the current one, so the
        // listener registration goes to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_head_homework, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped so that lookups after teardown return null instead of searching a detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showHomework(final HeadHomeworkResponse response) {
        mainHandler.post(new Runnable() {


            public void run() {
                try {
                    // Errors from the base method are printed and discarded inside the posted
                    // task.
                    HeadHomeworkFragment_.super.showHomework(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        );
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stateView = ((MultiStateView) hasViews.findViewById(R.id.head_homework_state));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.head_homework_listview));
        initData();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

}

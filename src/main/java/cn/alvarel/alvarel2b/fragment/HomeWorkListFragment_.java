/*
 * Subclass that binds the list and state views once the view is created, then runs initViews. It
 * routes showHomeworkList through a Handler on the main looper, so the list is updated on the UI
 * thread. onCreate registers this fragment as the view-changed listener on its own notifier while
 * the parent's onCreate runs, then restores the previous notifier. findViewById searches only the
 * content view and returns null after onDestroyView.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HomeworkListReponse;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeWorkListFragment_
        extends HomeWorkListFragment
        implements HasViews, OnViewChangedListener {


    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback inflation here; the parent's onCreateView always inflates
        // fragment_homework.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void showHomeworkList(HomeworkListReponse homeworkListReponse) {
        // Posting defers the parent's showHomeworkList to the main thread. The runnable is built
        // with this fragment and the reply.
        handler_.post(new HomeWorkListRenderRunnable(this, homeworkListReponse));
    }

    /**
     * Static entry that reaches the private bridge to the parent's showHomeworkList.
     */
    static void runShowHomeworkList(HomeWorkListFragment_ fragment_, HomeworkListReponse homeworkListReponse) {
        fragment_.superShowHomeworkList(homeworkListReponse);
    }

    private void superShowHomeworkList(HomeworkListReponse homeworkListReponse) {
        super.showHomeworkList(homeworkListReponse);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        expandableListView = ((PullToRefreshExpandableListView) hasViews.findViewById(R.id.homework_list_listview));
        stateView = ((MultiStateView) hasViews.findViewById(R.id.stateView));
        // initViews needs both fields set, so it runs only after the lookups; it also sends the
        // first request.
        initViews();
    }

}

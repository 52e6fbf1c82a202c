/*
 * Binds HeadKeTangFragment's list and state views and moves showClasses onto the main thread.
 * onCreate registers this fragment on its own notifier, and onCreateView inflates
 * activity_head_inclass if the base returns no view. onViewCreated notifies it, so onViewChanged
 * fills stateView and listView. Unlike the other screens, loading does not start here; the base
 * starts it from onActivityCreated.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.HeadTeacherInclassResponse;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadKeTangFragment_
    extends HeadKeTangFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler that showClasses posts through, so merging and adapter updates run on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only init_ and super.onCreate, so the registration reaches this
        // fragment's notifier; the previous one is restored.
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
            contentView_ = inflater.inflate(R.layout.activity_head_inclass, container, false);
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
    public void showClasses(final HeadTeacherInclassResponse response) {
        // Exceptions from the merge or adapter update are printed and dropped inside the posted
        // task.
        mainHandler.post(new Runnable() {


            public void run() {
                try {
                    HeadKeTangFragment_.super.showClasses(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        );
    }

    /**
     * Calls the base showClasses directly on the calling thread, without posting to the main
     * handler.
     */
    static void callSuperShowClasses(HeadKeTangFragment_ fragment, HeadTeacherInclassResponse response) {
        fragment.superShowClasses(response);
    }

    private void superShowClasses(HeadTeacherInclassResponse response) {
        super.showClasses(response);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stateView = ((MultiStateView) hasViews.findViewById(R.id.head_inclass_state));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.head_inclass_listview));
    }

    @Override
    public View findViewById(int id) {
        // Returns null before a view exists or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

}

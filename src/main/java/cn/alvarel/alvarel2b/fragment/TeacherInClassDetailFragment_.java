/*
 * Subclass that every newInstance here creates for the detail screen. It inflates
 * fragment_inclass_detail when the parent supplies no view, looks up the annotated views once the
 * view exists, then calls readArguments. showDetail is rerouted through a Handler on the main
 * looper, so callers on any thread reach the views on the UI thread. onCreate registers this
 * fragment as the listener of its own notifier, and onViewCreated fires that notifier.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.TeacherInclassDetailResponse;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherInClassDetailFragment_
        extends TeacherInClassDetailFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, this fragment's notifier is the current one, so the
        // registration just below attaches to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one. Otherwise it inflates without attaching,
        // because the framework adds the returned view to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_inclass_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById returns null once the view is gone, rather than searching a
        // destroyed layout.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding is triggered only after super.onViewCreated, when rootView is set and
        // findViewById can resolve ids.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id, and the field is then null.
        emptyImagesText = ((TextView) hasViews.findViewById(R.id.no_banshu_tv));
        knowledgePointText = ((TextView) hasViews.findViewById(R.id.detail_zhishidian_tv));
        imageGrid = ((ScrollLessGridView) hasViews.findViewById(R.id.detail_img_gv));
        titleView = ((TextView) hasViews.findViewById(R.id.detail_title_tv));
        knowledgePointLayout = ((LinearLayout) hasViews.findViewById(R.id.detail_zhishidian_lt));
        // The arguments are read last, so the fragment's setup in readArguments can use the bound
        // views.
        readArguments();
    }

    @Override
    public View findViewById(int id) {
        View view = rootView;
        return (view == null) ? null : view.findViewById(id);
    }

    /**
     * Lets the posted update task run the parent's showDetail. Calling showDetail on the fragment
     * itself would only post another task.
     */
    static void callSuperShowDetail(TeacherInClassDetailFragment_ fragment, TeacherInclassDetailResponse response) {
        fragment.superShowDetail(response);
    }

    private void superShowDetail(TeacherInclassDetailResponse response) {
        super.showDetail(response);
    }

    @Override
    public void showDetail(final TeacherInclassDetailResponse response) {
        // Returns at once; the parent's view update runs later on the main thread, in posting
        // order.
        handler.post(new TeacherInClassDetailUpdateTask(this, response));
    }

}

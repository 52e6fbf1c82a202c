/*
 * Subclass of PhysicalHeahlthFragment that binds its list view and sends populateViews to the main
 * thread. onCreate briefly installs this instance's notifier so it can register itself.
 * onCreateView falls back to inflating fragment_physical_health, and onViewCreated triggers
 * onViewChanged, which assigns listView and runs initViews. populateViews is overridden to post a
 * PhysicalHealthUpdateRunnable on a main-looper Handler, and the static bridge plus
 * superPopulateViews give that runnable a path to the parent's version.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.PhysicalHealthResponse;

public final class PhysicalHeahlthFragment_
        extends PhysicalHeahlthFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Main-looper handler, so response data from any thread touches views only on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    // Lets the posted runnable reach the superclass implementation.
    static void callSuperPopulateViews(PhysicalHeahlthFragment_ fragment, PhysicalHealthResponse response) {
        fragment.superPopulateViews(response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped so init_ registers on this instance's notifier, and the
        // previous one is restored after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Falls back to inflating the layout only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_physical_health, container, false);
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
        // Runs after super.onViewCreated so that onViewChanged sees the full view tree.
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void populateViews(final PhysicalHealthResponse response) {
        // The response is captured in the runnable, and the header views are written only when it
        // runs on the main thread.
        handler_.post(new PhysicalHealthUpdateRunnable(this, response));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        listView = ((ExpandableListView) hasViews.findViewById(R.id.physical_health_list));
        // listView must be assigned first, because initViews adds the header and listeners to it;
        // a recreated view runs initViews again and starts a new load.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    /**
     * Calls the parent directly; going through populateViews would post again and loop.
     */
    private void superPopulateViews(PhysicalHealthResponse response) {
        super.populateViews(response);
    }

}

/*
 * Extends HeadActStatusFragment to bind status_listview and start init once the layout exists.
 * onCreate registers this object on its own notifier, and onCreateView keeps the root view.
 * onViewCreated fires the notifier, which calls onViewChanged. That method looks the list up
 * through findViewById on the root before init reads the arguments and starts loading.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadActStatusFragment_ extends HeadActStatusFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((ListView) hasViews.findViewById(R.id.status_listview));
        // Runs after mListView is assigned, because the load it starts ends in showStatus, which
        // sets the adapter on that list.
        init();
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier makes the static registration in initInjections target this
        // instance. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without being attached to container, because the framework attaches the
            // returned view.
            rootView = inflater.inflate(R.layout.fragment_head_act_status, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After this, findViewById yields null until the next onCreateView.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

}

/*
 * Extends HeadActShowFragment so that its list view is bound and responses reach the UI thread.
 * onCreate registers this object as a listener on a private notifier, and onCreateView keeps the
 * root view. onViewCreated then fires the notifier, which calls onViewChanged. That method finds
 * the list through findViewById on the stored root and then calls readArguments. showResponse is
 * sent through a main-looper Handler, so the parent's version runs on the UI thread whichever
 * thread calls it.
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
import cn.alvarel.alvarel2b.reponse.HeadActShowResponse;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadActShowFragment_ extends HeadActShowFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void showResponse(final HeadActShowResponse response) {
        // Deliver the response on the main thread
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Calls the parent's showResponse rather than this override, so the posted call
                // does not post itself again.
                HeadActShowFragment_.super.showResponse(response);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ExpandableListView) hasViews.findViewById(R.id.show_listview));
        readArguments();
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier sets the static current notifier and returns the old one, so the
        // registration in initInjections lands on viewNotifier. The old notifier is put back
        // afterwards.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_head_act_show, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

}

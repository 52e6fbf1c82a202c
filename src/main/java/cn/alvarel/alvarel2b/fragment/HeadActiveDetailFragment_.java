/*
 * Extends HeadActiveDetailFragment so that its views are looked up and init runs once the layout
 * exists. onCreate registers this object as a listener on a private notifier, and onCreateView
 * keeps the root view. onViewCreated fires the notifier, which calls onViewChanged. That method
 * fills all seven view fields through findViewById on the root and then calls init, which needs
 * webView set before it touches the view's settings.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadActiveDetailFragment_ extends HeadActiveDetailFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = ((TextView) hasViews.findViewById(R.id.active_name));
        typeView = ((TextView) hasViews.findViewById(R.id.active_type));
        classView = ((TextView) hasViews.findViewById(R.id.active_class));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.mscrollview));
        dateView = ((TextView) hasViews.findViewById(R.id.active_date));
        publisherView = ((TextView) hasViews.findViewById(R.id.active_publish));
        webView = ((WebView) hasViews.findViewById(R.id.mwebview));
        init();
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewNotifier the static current notifier while initInjections
        // registers this object on it. The earlier notifier is restored, so other fragments are
        // unaffected.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_head_act_detail without attaching it to container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_head_act_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Nulled before the parent tears down, so later lookups return null instead of views from
        // the destroyed layout.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after onCreateView has set rootView, so the lookups in onViewChanged succeed.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

}

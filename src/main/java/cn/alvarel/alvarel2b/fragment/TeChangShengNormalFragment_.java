/*
 * Subclass that binds TeChangShengNormalFragment's views and then runs populateViews. onCreate
 * registers this fragment with its own notifier while the parent onCreate reads the entity.
 * onViewCreated fires the notifier, and onViewChanged looks up the name text and list by id before
 * calling populateViews. Because onCreate runs first, the entity is already set when populateViews
 * reads it.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeChangShengNormalFragment_ extends TeChangShengNormalFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public TeChangShengNormalFragment_() {
    }

    private void initAnnotations(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.nameText = (TextView)hasViews.findViewById(R.id.sport_normal_tcs_name);
        this.listView = (ScrollLessListView)hasViews.findViewById(R.id.sport_tcs_listview);
        this.populateViews();
    }

    @Override
    public View findViewById(int id) {
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes the registration in initAnnotations land on
        // annotationHelper. Restoring the previous notifier afterwards keeps later registrations
        // from landing on it.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the layout named in @EFragment when the parent creates no view.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_sport_normal_tcs, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // From here on, findViewById returns null until a new view is created.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(this);
    }
}

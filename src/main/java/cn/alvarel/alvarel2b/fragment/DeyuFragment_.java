/*
 * Adds root-view tracking and the view-changed notification around DeyuFragment's lifecycle. This
 * class injects no views, so injectViews is empty and no listener is registered with the notifier.
 * The base onCreateView already inflates the layout, so the fallback inflation here only runs if
 * the base returns null.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;

public final class DeyuFragment_
    extends DeyuFragment
    implements org.androidannotations.api.view.HasViews
{

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectViews(Bundle savedInstanceState) {
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap mirrors the other annotated fragments. The previous notifier is restored after
        // super.onCreate so the global state is left as it was found.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base inflates fragment_deyu itself, so this normally keeps the base's view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_deyu, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the hierarchy exists; with no listeners registered by this class, this sends
        // no view-binding callback back to this fragment.
        viewHelper.notifyViewChanged(this);
    }

}

package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.alvarel.alvarel2b.R;

/**
 * Generated subclass that binds the grid and then calls initViews.
 */
public final class CorrectFragment_
        extends CorrectFragment
        implements org.androidannotations.api.b.a, org.androidannotations.api.b.b {

    private final org.androidannotations.api.b.c onViewChangedNotifier_ = new org.androidannotations.api.b.c();
    private View contentView_;

    private void injectArguments(Bundle args_) {
        org.androidannotations.api.b.c.a(this);
    }

    @Override
    public void a(org.androidannotations.api.b.a hasViews) {
        // initViews needs items, which onCreate already set, because views are injected only after
        // onCreate.
        gridView = ((GridView) hasViews.findViewById(R.id.mGrid));
        initViews();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        org.androidannotations.api.b.c previousNotifier = org.androidannotations.api.b.c.a(onViewChangedNotifier_);
        injectArguments(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.b.c.a(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No fallback inflate here; the base onCreateView always supplies the layout.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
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
        onViewChangedNotifier_.a(((org.androidannotations.api.b.a) this));
    }

}

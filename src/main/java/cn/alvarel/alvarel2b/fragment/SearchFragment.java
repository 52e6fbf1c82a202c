/*
 * Shows the search screen with the top bar's back button hidden and its title set to the search
 * string. newInstance stores the guide flag in the arguments and returns the generated subclass,
 * which binds the two views and calls init.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class SearchFragment extends BaseFragment {

    @ViewById(R.id.back_btn)
    ImageButton backButton;

    @ViewById(R.id.topbar_title)
    TextView titleView;

    @AfterViews
    void init() {
        // Runs only after the generated subclass has bound both views; either one being absent
        // from the layout would throw here.
        backButton.setVisibility(View.GONE);
        titleView.setText(R.string.search);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // @EFragment has no layout here, so this method inflates it, and the subclass keeps the
        // view it returns.
        return inflater.inflate(R.layout.fragment_search, container ,false);
    }

    public static SearchFragment newInstance(int shouldShowGuide) {
        Bundle args = new Bundle();
        // Stored under the "guide" key; nothing in this file reads it back.
        args.putInt("guide", shouldShowGuide);
        SearchFragment fragment = new SearchFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Subclass that fills MeFragment's annotated view fields and then calls initViews. onCreate puts
 * its own notifier in place around super.onCreate, so the listener registration in init_ goes to
 * it. onCreateView keeps the root view and inflates fragment_me if super returned none, then
 * onViewCreated fires the notifier. onViewChanged looks up each id through findViewById and
 * assigns it before initViews runs.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeFragment_
    extends MeFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups find nothing outside that
        // span.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this fragment's notifier in place only while init_ registers, then restores the
        // previous one.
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
            contentView_ = inflater.inflate(R.layout.fragment_me, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the root reference so lookups stop reaching the destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backBtn = ((ImageButton) hasViews.findViewById(R.id.back_btn));
        topbarTitle = ((TextView) hasViews.findViewById(R.id.topbar_title));
        userIcon = ((RoundedImageView) hasViews.findViewById(R.id.me_usericon));
        usernameText = ((TextView) hasViews.findViewById(R.id.me_username));
        weikeLayout = ((RelativeLayout) hasViews.findViewById(R.id.my_weike));
        changeInfoLayout = ((RelativeLayout) hasViews.findViewById(R.id.me_xgzl));
        changePasswordLayout = ((RelativeLayout) hasViews.findViewById(R.id.me_xgmm));
        changeAvatarLayout = ((RelativeLayout) hasViews.findViewById(R.id.me_xgtx));
        settingsLayout = ((RelativeLayout) hasViews.findViewById(R.id.me_tssz));
        teacherLevelGrid = ((ScrollLessGridView) hasViews.findViewById(R.id.me_teacher_level));
        exitLoginView = ((TextView) hasViews.findViewById(R.id.me_exit_login));
        aboutLayout = ((RelativeLayout) hasViews.findViewById(R.id.me_rjbb));
        // initViews reads every field, so it must run after all of them are assigned.
        initViews();
    }

}

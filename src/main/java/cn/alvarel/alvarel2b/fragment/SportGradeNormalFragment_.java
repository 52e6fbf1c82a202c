/*
 * onCreate makes onViewChangedNotifier_ the current notifier, registers this fragment through
 * initFragment, runs super.onCreate and restores the previous notifier. onCreateView keeps the
 * root in rootView, and onViewCreated fires the notifier. That leads to onViewChanged, which
 * resolves every field through this class's findViewById. rootView exists only from onCreateView
 * to onDestroyView, and lookups outside that span return null.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.MultiStateView;
import cn.alvarel.alvarel2b.widget.PercentView;
import cn.alvarel.alvarel2b.widget.ScrollLessListViewWTTouchEvent;

import com.github.mikephil.charting.charts.PieChart;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views, restores the fragment's notifier around onCreate and calls setupViews
 * once the views are bound.
 */
public final class SportGradeNormalFragment_
        extends SportGradeNormalFragment
        implements HasViews, OnViewChangedListener {

    /**
     * The only source for findViewById; it is set in onCreateView and cleared in onDestroyView so
     * a destroyed hierarchy is not held.
     */
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers with whichever notifier is current, which is why onCreate calls this only after
     * swapping in onViewChangedNotifier_.
     */
    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Reached from onViewCreated after the layout exists. Fields are assigned before setupViews.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById below and so searches rootView; an id missing from
        // the layout leaves its field null.
        excellentCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_youxiu_count));
        multiStateView = ((MultiStateView) hasViews.findViewById(R.id.sport_normal_multiStateView));
        goodCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_lianghao_count));
        passCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_jige_count));
        failCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_bujige_count));
        excellentPercentView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_youxiu_percent));
        goodPercentView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_lianghao_percent));
        passPercentView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_jige_percent));
        failPercentView = ((TextView) hasViews.findViewById(R.id.sport_grade_zonghe_bujige_percent));
        synthesizeLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_grade_zonghe_ll));
        normalFormCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_xingtai_zhenchang_count));
        overweightFormCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_xingtai_chaozhong_count));
        obeseFormCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_xingtai_feipang_count));
        underweightFormCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_xingtai_ditizhong_count));
        formPercentView = ((PercentView) hasViews.findViewById(R.id.sport_grade_xingtai_pv));
        formLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_grade_xingtai_ll));
        skillExcellentCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_jineng_youxiu_count));
        skillGoodCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_jineng_lianghao_count));
        skillPassCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_jineng_jige_count));
        skillFailCountView = ((TextView) hasViews.findViewById(R.id.sport_grade_jineng_bujige_count));
        skillPercentView = ((PercentView) hasViews.findViewById(R.id.sport_grade_jineng_pv));
        skillLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_grade_jineng_ll));
        pieChart = ((PieChart) hasViews.findViewById(R.id.piechart));
        suzhiListView = ((ScrollLessListViewWTTouchEvent) hasViews.findViewById(R.id.sport_grade_suzhi_listview));
        suzhiDetailLink = ((TextView) hasViews.findViewById(R.id.sport_grade_suzhi_chakantechangsheng));
        suzhiLayout = ((LinearLayout) hasViews.findViewById(R.id.sport_grade_suzhi_ll));
        setupViews();
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // rather than throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets initFragment and super.onCreate, so registrations during both land on
        // this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring afterwards leaves the previous notifier in place for whatever is created next.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins if it builds one; only a null falls back to inflating
        // fragment_sport_grade, not attached to the container because the fragment manager adds
        // it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sport_grade, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so lookups during teardown and afterwards find
        // nothing.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent handles the new view first; binding and setupViews follow.
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the fields and sets up the clicks and chart.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}

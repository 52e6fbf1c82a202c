/*
 * Subclass of LineChartFragment that binds the chart and the click image, turns a tap on the chart
 * into openFullScreen, and then runs initChart. onCreate registers with this instance's notifier,
 * and onCreateView keeps the view the parent inflated. onViewCreated triggers onViewChanged once
 * that view exists. onDestroyView drops the held view, so findViewById returns null after that.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alvarel.alvarel2b.R;

import com.github.mikephil.charting.charts.LineChart;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LineChartFragment_
    extends LineChartFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after the parent's onCreate, so only registrations
        // made during this creation go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        clickImage = ((ImageView) hasViews.findViewById(R.id.clickView));
        chart = ((LineChart) hasViews.findViewById(R.id.linechart));
        // The click listener is set only if the chart exists; openFullScreen itself checks the
        // flag before doing anything.
        if (chart != null) {
            View view = ((LineChart) chart);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LineChartFragment_.this.openFullScreen();
                }

            });
        }
        // initChart runs after chart is assigned because it styles and fills that view.
        initChart();
    }

}

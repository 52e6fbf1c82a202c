/*
 * Draws a line chart from a LineChartEntry with two series, the values and the averages, which
 * share the left axis and the entry's x labels. newInstance packs the entry, a flag and a type
 * into arguments, and onCreate unpacks them. After the views are bound, initChart styles the chart
 * and then calls setChartData. The type picks the titles and formatter, and types 2 and 3 let the
 * left axis start away from zero. With flag "FullScreen", types 0 and 1 get a marker view; with
 * "NotFullScreen", a tap opens ChartActivity_ with the same data.
 */
package cn.alvarel.alvarel2b.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.ChartActivity_;
import cn.alvarel.alvarel2b.model.LineChartEntry;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.PercentValueFormatter;
import cn.alvarel.alvarel2b.widget.CustomMarkView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class LineChartFragment extends BaseFragment {
    private LineChartEntry entry;

    /**
     * Compared with "FullScreen" and "NotFullScreen". equals is called on it, so the argument must
     * be present.
     */
    private String flag;
    /**
     * Chart kind 0 to 3; any other value leaves both titles empty and keeps the percent formatter.
     */
    private int type;
    @ViewById(R.id.linechart)
    LineChart chart;
    @ViewById(R.id.clickView)
    ImageView clickImage;

    public static LineChartFragment newInstance(LineChartEntry entry, String flag, int type) {
        // Creates the subclass so that views are bound and the chart click is wired.
        LineChartFragment lcf = new LineChartFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        bundle.putParcelable("lineChartEntry", entry);
        bundle.putInt("type", type);
        lcf.setArguments(bundle);
        return lcf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = getArguments().getParcelable("lineChartEntry");
        flag = getArguments().getString("flag");
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_linechart, container, false);
    }

    private void setChartData() {
        String yTitle = "", yVaName = "";
        // The percent formatter serves types 0 and 1. Types 2 and 3 replace it with the index
        // formatter, for both the left axis and the data values.
        com.github.mikephil.charting.utils.ValueFormatter yVaFormatter = new PercentValueFormatter();
        LineChartIndexFormatter axisYFormatter = new LineChartIndexFormatter(this);
        switch (type) {
            case 0:
                yTitle = "班级均分";
                yVaName = "得分";
                chart.getAxisLeft().setValueFormatter(yVaFormatter);
                break;
            case 1:
                yTitle = "年级均分";
                yVaName = "得分";
                chart.getAxisLeft().setValueFormatter(yVaFormatter);
                break;
            case 2:
                yTitle = "班级排名";
                yVaName = "排名";
                yVaFormatter = axisYFormatter;
                chart.getAxisLeft().setValueFormatter(axisYFormatter);
                // For types 2 and 3 the axis is not forced to include zero, so values from 3 to 12
                // fill the chart height instead of being squeezed near the top.
                chart.getAxisLeft().setStartAtZero(false);
                break;
            case 3:
                yTitle = "年级排名";
                yVaName = "排名";
                yVaFormatter = axisYFormatter;
                chart.getAxisLeft().setValueFormatter(axisYFormatter);
                chart.getAxisLeft().setStartAtZero(false);
                break;
        }

        // The averages series is drawn dashed, with 10-pixel dashes and 10-pixel gaps, and with no
        // value labels and no fill.
        LineDataSet set2 = new LineDataSet(entry.getyAvg(), yTitle);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.parseColor("#8A41CC"));
        set2.setCircleColor(Color.WHITE);
        set2.setLineWidth(2f);
        set2.setCircleSize(3f);
        set2.setFillAlpha(65);
        set2.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        set2.setDrawValues(false);
        set2.enableDashedLine(10f, 10f, 0f);
        set2.setDrawFilled(false);

        LineDataSet dataSet = new LineDataSet(entry.getyVals(), yVaName);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(Color.parseColor("#4DC3AD"));
        dataSet.setCircleColor(Color.WHITE);
        dataSet.setLineWidth(2f);
        dataSet.setCircleSize(3f);
        dataSet.setFillAlpha(65);
        dataSet.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());

        dataSet.setValueFormatter(yVaFormatter);
        dataSet.setDrawValues(false);
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        // The value series is added before the averages series, so it comes first in the data and
        // in the legend.
        dataSets.add(dataSet); // add the datasets
        dataSets.add(set2);
        // create a data object with the datasets
        LineData data = new LineData(entry.getxVlas(), dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        // set data
        chart.setData(data);
    }


    @AfterViews
    void initChart() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        chart.setBackgroundColor(Color.parseColor("#58576F"));
        chart.setDescription("");
        chart.setDescriptionTextSize(14);
        chart.setDescriptionColor(Color.WHITE);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(Color.WHITE);
        yAxis.setDrawGridLines(false);
        // The right axis only adds spacing: its labels and line are hidden, it uses the blank
        // formatter, and setSpaceTop(20f) leaves 20 percent headroom above the highest value.
        yAxis = chart.getAxisRight();
        yAxis.setSpaceTop(20f);
        yAxis.setDrawLabels(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setValueFormatter(new LineChartBlankFormatter(this));
        chart.setDrawGridBackground(false);
        chart.setHighlightEnabled(false);
        chart.setPinchZoom(false);
        chart.setNoDataText(getString(R.string.no_data_error));
        chart.getLegend().setTextColor(Color.WHITE);

        // The marker view is added only in full-screen mode and only for types 0 and 1.
        if (flag.equals("FullScreen")) {
            if (type == 0 || type == 1) {
                CustomMarkView mv = new CustomMarkView(getActivity(), R.layout.custom_marker_view);
                chart.setMarkerView(mv);
            }

        }
        // Data is set last, after the axes, legend and marker are configured.
        setChartData();
    }

    @Click(R.id.linechart)
    void openFullScreen() {
        // Taps act only when flag is "NotFullScreen". The entry and type go along so the activity
        // can draw the same chart.
        if (flag.equals("NotFullScreen")) {
            ChartActivity_.intentBuilder(getActivity()).
                    extra("lineChartEntry", entry)
                    .extra("chartType", "Line")
                    .extra("lineChartType", type)
                    .start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.logMessage("onDestory");
        // Requests a garbage collection after logging; the VM is free to ignore the request.
        System.gc();

    }
}

/*
 * Full-screen chart host: the intent extras are read before the views exist, and once the
 * container is bound a line-chart fragment is placed in it. readExtras branches on the chartType
 * extra: "Pie" reads a list of pie entries, and any other value reads the line-chart type (default
 * -1) and its entry. showChart builds the fragment from lineChartEntry, the "FullScreen" mode
 * string and lineChartType.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.alvarel.alvarel2b.BaseChartFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.LineChartFragment_;
import cn.alvarel.alvarel2b.model.LineChartEntry;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_chart)
public class ChartActivity extends BaseChartFragmentActivity {

    private String chartType;
    private ArrayList<Entry> pieChartEntries;
    private int lineChartType;
    private LineChartEntry lineChartEntry;

    @ViewById(R.id.container)
    FrameLayout chartContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @AfterInject
    void readExtras() {
        chartType = getIntent().getStringExtra("chartType");
        // equals is called on chartType itself, so the chartType extra must be present or this
        // throws.
        if (chartType.equals("Pie")) {
            pieChartEntries = getIntent().getParcelableArrayListExtra("PieChartEntry");
        } else {
            // Keeps -1 when the extra is missing.
            lineChartType = getIntent().getIntExtra("lineChartType", -1);
            lineChartEntry = getIntent().getParcelableExtra("lineChartEntry");
        }
    }


    @AfterViews
    void showChart() {
        // replace removes anything already in the container, so showing the chart again does not
        // stack fragments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, LineChartFragment_.newInstance(lineChartEntry, "FullScreen", lineChartType))
                .commit();
    }


}

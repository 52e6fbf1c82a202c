/*
 * Lists a class's past exams for one grade and course, with a line chart of grade and class
 * averages as the list header. newInstance stores the grade, class and course ids, and init reads
 * them once the views are bound. onActivityCreated then calls loadExams, which requests the list
 * through prefStore with a HeadExamFiveResponseHandler. parseExams decodes a response into an
 * ExamListResponse, and showExams keeps its list, builds and fills the chart, adds the chart as
 * header and sets the adapter. Clicking a row opens HeadExamDetailActivity_ for that exam.
 */
package cn.alvarel.alvarel2b.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.HeadExamDetailActivity_;
import cn.alvarel.alvarel2b.adapter.ClassExamListAdapter;
import cn.alvarel.alvarel2b.model.LineChartEntry;
import cn.alvarel.alvarel2b.reponse.ExamListResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.PercentValueFormatter;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 班级考试历次成绩单列表
 */
@EFragment(R.layout.fragment_head_exam_five)
public class HeadExamFiveFragment extends BaseFragment {

    @ViewById(R.id.exam_listview)
    ListView listView;

    /**
     * Switches between content and an error view; showError fills the error message.
     */
    @ViewById(R.id.stateView)
    MultiStateView stateView;

    private String gradeId, classId, courseId;


    /**
     * Filled by showExams and read by bindChartData and onExamClicked, so neither may run before a
     * response arrives.
     */
    private ArrayList<ExamListResponse.ListEntity> examList;

    /**
     * Placeholder order is grade, course, class. loadExams passes gradeId, courseId, classId to
     * match, so grade "1", course "2" and class "3" give
     * "list.json?grade_id=1&course_id=2&class_id=3".
     */
    private String apiUrl = K12Application.getInstance().getSessionId() + "/situation/api/GradeCoursesExams/list.json" +
            "?grade_id=%1$s&course_id=%2$s&class_id=%3$s";

    /**
     * @param gradeId  年级id
     * @param classId  班级id
     * @param courseId 课程id
     */
    public static HeadExamFiveFragment newInstance(String gradeId, String classId, String courseId) {
        HeadExamFiveFragment fragment = new HeadExamFiveFragment_();
        Bundle arg = new Bundle();
        arg.putString("gradeId", gradeId);
        arg.putString("classId", classId);
        arg.putString("courseId", courseId);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Styles the chart (white text on a dark background, no highlight, no pinch zoom) and then
     * binds examList, so examList must already be set.
     */
    private void setupChart(LineChart chart) {
        //X轴的位置
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴 label 的颜色
        chart.getXAxis().setTextColor(Color.WHITE);

        chart.setBackgroundColor(Color.parseColor("#58576F"));
        chart.setDescription("");
        chart.setDescriptionTextSize(14f);
        chart.setDescriptionColor(Color.WHITE);

        //左Y轴 label 颜色
        chart.getAxisLeft().setTextColor(Color.WHITE);
        //Y轴 grid 网格线 颜色
        chart.getAxisLeft().setDrawGridLines(false);
        // Leaves 10 percent headroom above the highest value on the right axis.
        chart.getAxisRight().setSpaceTop(10f);
        //右边 label 颜色 透明
        chart.getAxisRight().setDrawLabels(false);
        //Y轴 网格线 颜色 透明
        chart.getAxisRight().setDrawAxisLine(false);
        //右边 label 颜色 透明
        chart.getAxisRight().setValueFormatter(new EmptyAxisLabelFormatter(this));

        chart.setDrawGridBackground(false);
        //不允许高亮,对图表额任意区域触摸弹出tips
        chart.setHighlightEnabled(false);
        //触摸缩放
        chart.setPinchZoom(false);
        chart.getLegend().setTextColor(Color.WHITE);

        //左Y轴 label formatter
        chart.getAxisLeft().setValueFormatter(new PercentValueFormatter());

        // Shown by the chart when it has no data, as with an empty examList.
        chart.setNoDataText(getString(R.string.no_data_error));

        bindChartData(chart);
    }

    /**
     * Builds x labels "1" to size and two entry lists over the same indexes. An empty examList
     * gives empty lists and an empty chart.
     */
    private void bindChartData(LineChart chart) {
        int size = examList.size();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            xVals.add("" + (i + 1));
        }
        //年级均分
        ArrayList<Entry> entries = new ArrayList<Entry>();
        // Reads examList from its end, so the last exam in the list is at x "1". With size 3,
        // index 0 takes element 2 and index 2 takes element 0.
        for (int i = 0; i < size; i++) {
            Entry entry = new Entry(0.f, i, examList.get(size - i - 1).getGrade_average());
            entries.add(entry);
        }
        //班级均分
        ArrayList<Entry> entries2 = new ArrayList<Entry>();
        for (int i = 0; i < size; i++) {
            // getBeat must hold a numeric string; otherwise parseFloat throws, and the exception
            // is caught in parseExams, so nothing is shown.
            Entry entry = new Entry(Float.parseFloat(examList.get(size - i - 1).getBeat()), i,
                    examList.get(size - i - 1).getClass_average());
            entries2.add(entry);
        }
        com.github.mikephil.charting.data.LineDataSet line = new com.github.mikephil.charting.data.LineDataSet(entries, "年级均分");
        line.setAxisDependency(YAxis.AxisDependency.LEFT);
        line.setColor(Color.parseColor("#8A41CC"));
        line.setLineWidth(2f);
        line.setCircleSize(3f);
        line.setFillAlpha(65);
        line.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());

        //禁止绘制折线上的圆点
        line.setDrawCircles(false);
        //禁止绘制折线上的文本
        line.setDrawValues(false);
        // Dashes are 10 units drawn and 10 units skipped, starting at phase 0.
        line.enableDashedLine(10f, 10f, 0f);
        line.setDrawFilled(false);

        // Solid second line in a different colour, so the two series can be told apart.
        com.github.mikephil.charting.data.LineDataSet line2 = new com.github.mikephil.charting.data.LineDataSet(entries2, "班级得分");
        line2.setAxisDependency(YAxis.AxisDependency.LEFT);
        line2.setColor(Color.parseColor("#4DC3AD"));
        line2.setCircleColor(Color.WHITE);
        line2.setLineWidth(2f);
        line2.setCircleSize(3f);
        line2.setFillAlpha(65);
        line2.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());

        line2.setDrawValues(false);
        // Values on this line are hidden, so the formatter has no visible effect unless
        // setDrawValues is turned back on.
        line2.setValueFormatter(new PercentValueFormatter());

        ArrayList<com.github.mikephil.charting.data.LineDataSet> lineDataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
        lineDataSets.add(line);
        lineDataSets.add(line2);

        com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(xVals, lineDataSets);
        lineData.setValueTextColor(Color.WHITE);
        lineData.setValueTextSize(9f);
        chart.setData(lineData);

        // Bundles the x labels and both entry lists for the click listener on the chart.
        LineChartEntry chartEntry = new LineChartEntry(xVals, entries, entries2);
        //给chart添加点击事件
        chart.setOnClickListener(new LineChartEntryClickListener(this, chartEntry));
    }

    @ItemClick(R.id.exam_listview)
    void onExamClicked(int position) {
        // isAll is true only when courseId is exactly "0".
        boolean isAll = "0".equals(courseId) ? true : false;
        HeadExamDetailActivity_.intent(getActivity()).
                extra("isAll", isAll).
                extra("examId", examList.get(position - 1).getExam_id()).
                extra("classId", classId).
                extra("courseId", courseId).start();

    }

    /**
     * The chart is wrapped in a LinearLayout 256dp tall, converted to pixels for this device, and
     * becomes the list header.
     */
    void showExams(ExamListResponse response) {
        examList = response.getList();
        LineChart chart = new LineChart(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , CommonUtils.dpToPx(getActivity(), 256f));
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.addView(chart, params);

        //设置chart实体
        setupChart(chart);
        // The header is added before setAdapter so that it is laid out with the list.
        listView.addHeaderView(linearLayout);
        ClassExamListAdapter adapter = new ClassExamListAdapter(getActivity(),
                examList);
        listView.setAdapter(adapter);
    }


    void parseExams(String body) {
        try {
            // Only fields marked with Expose are filled. Any exception from parsing or display is
            // printed, and the list stays as it was.
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            gson.excludeFieldsWithoutExposeAnnotation();
            ExamListResponse response = gson.create().fromJson(body,
                    ExamListResponse.class);
            showExams(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reads the ids. Loading waits for onActivityCreated, which runs after the views are
     * bound.
     */
    @AfterViews
    void init() {
        Bundle arg = getArguments();
        gradeId = arg.getString("gradeId");
        classId = arg.getString("classId");
        courseId = arg.getString("courseId");
        // Logs the three ids on one line without separators between gradeId and classId.
        CommonUtils.logMessage("gradeId = " + gradeId + "classId = " + classId + " courseId = " + courseId);
    }

    public void showError(String msg) {
        // Looks up the message text inside the error view before switching the state, so the error
        // shows the new text.
        TextView textView = (TextView) stateView.getView(MultiStateView.ViewState.ERROR).
                findViewById(R.id.nodata_msg);
        textView.setText(msg);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the request once the activity exists, because loadExams passes getActivity() to
        // prefStore.
        loadExams();
    }

    void loadExams() {
        String apiPath = String.format(apiUrl, gradeId, courseId, classId);
        prefStore.getSigned(getActivity(), apiPath,
                new HeadExamFiveResponseHandler(this));
    }
}

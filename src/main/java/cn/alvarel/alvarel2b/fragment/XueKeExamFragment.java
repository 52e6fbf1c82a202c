/*
 * Shows a course's exams for one grade, either grade-wide or for one class. After the views are
 * bound, readArguments fills the ids from the newInstance arguments, and onActivityCreated then
 * requests the signed exam-list URL through XueKeExamResponseHandler. parseExamList turns
 * exam-list JSON into the list adapter and, for a single class, a line-chart header plotting class
 * and grade figures per exam. Item clicks open a grade or class exam detail screen. A class id of
 * "0" selects grade-wide mode in three places: header creation, adapter choice and click-position
 * mapping, and these must stay in step.
 */
package cn.alvarel.alvarel2b.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.GradeExamDetailActivity_;
import cn.alvarel.alvarel2b.activity.HeadExamDetailActivity_;
import cn.alvarel.alvarel2b.adapter.ClassExamListAdapter;
import cn.alvarel.alvarel2b.adapter.ExamListAdapter2;
import cn.alvarel.alvarel2b.model.LineChartEntry;
import cn.alvarel.alvarel2b.reponse.ExamListResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.PercentValueFormatter;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_head_exam_five)
public class XueKeExamFragment extends BaseFragment {

    @ViewById(R.id.exam_listview)
    ListView examListView;

    @ViewById(R.id.stateView)
    MultiStateView stateView;

    /**
     * Template filled by loadExamList: %1$s is the grade, %2$s the course and %3$s the class,
     * matching the argument order there. The session id is read once, when the fragment is
     * constructed, and becomes the URL prefix.
     */
    private String examListUrl = K12Application.getInstance().getSessionId() + "/situation/api/GradeCoursesExams/list.json?grade_id=%1$s&course_id=%2$s&class_id=%3$s";

    /**
     * Null until showExamList runs. populateChart and onExamItemClick both index into it.
     */
    private ArrayList<ExamListResponse.ListEntity> exams;

    private String gradeId;

    private String classId;

    private String courseId;

    /**
     * Builds the generated XueKeExamFragment_ subclass, which binds views and calls readArguments.
     * The three ids are stored under the keys that readArguments reads back, so the fragment must
     * be created here to have arguments.
     */
    public static XueKeExamFragment newInstance(String gradeId, String classId, String courseId) {
        XueKeExamFragment fragment = new XueKeExamFragment_();
        Bundle args = new Bundle();
        args.putString("gradeId", gradeId);
        args.putString("classId", classId);
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Styles the chart for a dark background with white text, a single left axis formatted as
     * percentages, and no highlighting or pinch zoom, then fills it. exams must already be set.
     */
    private void setupChart(LineChart chart) {
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextColor(Color.WHITE);
        chart.setBackgroundColor(Color.parseColor("#58576F"));
        chart.setDescription("");
        chart.setDescriptionTextSize(14.0f);
        chart.setDescriptionColor(Color.WHITE);

        chart.getAxisLeft().setTextColor(Color.WHITE);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightEnabled(false);
        chart.setPinchZoom(false);
        chart.getLegend().setTextColor(Color.WHITE);
        chart.getAxisLeft().setValueFormatter(new PercentValueFormatter());
        chart.setNoDataText(getString(R.string.no_data_error));
        populateChart(chart);
    }

    private void populateChart(LineChart chart) {
        // X labels run "1".."n", and both series read the exams in reverse. For n = 3, x index 0
        // takes exams[2] and index 2 takes exams[0], so the last exam in the response is drawn
        // first.
        int numOfExams = exams.size();
        ArrayList<String> xValues = new ArrayList<>();

        for (int i = 0; i < numOfExams; i++) {
            xValues.add("" + (i + 1));
        }

        ArrayList<Entry> gradeAvgEntries = new ArrayList<Entry>();
        // Grade-average entries are plotted at 0.0f and carry the average as their extra value. Only
        // class entries carry a beat figure.
        for (int i = 0; i < numOfExams; i++) {
            gradeAvgEntries.add(new Entry(0.0f, i, exams.get(numOfExams - i - 1).getGrade_average()));
        }
        ArrayList<Entry> cls_avg_list = new ArrayList<Entry>();
        for (int i = 0; i < numOfExams; i++) {
            // The class line's y value is the beat string parsed as a float, with the class
            // average as the entry's extra value. A non-numeric or missing beat throws here;
            // parseExamList catches it, and the list gets no adapter.
            cls_avg_list.add(new Entry(Float.parseFloat(exams.get(numOfExams - i - 1).getBeat()), i, exams.get(numOfExams - i - 1).getClass_average()));
        }

        LineDataSet avg_set = new LineDataSet(gradeAvgEntries, "年级均分");
        avg_set.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        avg_set.setColor(Color.parseColor("#8A41CC"));
        avg_set.setLineWidth(2.0f);
        avg_set.setCircleSize(3.0f);
        avg_set.setFillAlpha(65);
        avg_set.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        avg_set.setDrawCircles(false);
        avg_set.setDrawValues(false);
        avg_set.enableDashedLine(10.0f, 10.0f, 0.0f);
        avg_set.setDrawFilled(false);

        LineDataSet cls_set = new LineDataSet(cls_avg_list, "班级得分");
        cls_set.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        cls_set.setColor(Color.parseColor("#4DC3AD"));
        cls_set.setCircleColor(Color.WHITE);
        cls_set.setLineWidth(2.0f);
        cls_set.setCircleSize(3.0f);
        cls_set.setFillAlpha(65);
        cls_set.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        cls_set.setDrawValues(false);
        cls_set.setValueFormatter(new PercentValueFormatter());

        ArrayList<LineDataSet> ls = new ArrayList<>();
        ls.add(avg_set);
        ls.add(cls_set);

        LineData data = new LineData(xValues, ls);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9.0f);
        chart.setData(data);
        // The same labels and entry lists go to ChartClickListener, so a tap on the chart works
        // with exactly the plotted data.
        final LineChartEntry values = new LineChartEntry(xValues, gradeAvgEntries, cls_avg_list);
        chart.setOnClickListener(new ChartClickListener(this, values));
    }

    @ItemClick(R.id.exam_listview)
    void onExamItemClick(int position) {
        // With class id "0" no header was added, so the position maps straight to an exam. The
        // grade screen gets isAll false and the exam id, while the class screen also gets the
        // class id.
        if ("0".equals(classId)) {
            String examId = exams.get(position).getExam_id();
            GradeExamDetailActivity_.intentBuilder(getActivity()).extra("isAll", false).extra("examId", examId).start();
        } else {
            // the chart header occupies the first row of the list
            String examId = exams.get(position - 1).getExam_id();
            HeadExamDetailActivity_.intent(getActivity()).extra("isAll", false).extra("examId", examId).extra("classId", classId).start();
        }
    }

    void showExamList(ExamListResponse response) {
        this.exams = response.getList();
        // A class id of "0" means grade-wide: no chart, and ExamListAdapter2. Otherwise a 256 dp
        // chart, wrapped in a LinearLayout, becomes the first list row and shifts every exam
        // position by one, as onExamItemClick expects.
        if (!classId.equals("0")) {
            LineChart lineChart = new LineChart(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(getActivity(), 256.0f));
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.addView(lineChart, params);
            setupChart(lineChart);
            // The header is added before setAdapter, which ListView on older Android versions
            // requires.
            examListView.addHeaderView(linearLayout);
            examListView.setAdapter(new ClassExamListAdapter(getActivity(), exams));
        } else {
            examListView.setAdapter(new ExamListAdapter2(getActivity(), exams));
        }
    }

    void parseExamList(String data) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            ExamListResponse response = gson.fromJson(data, ExamListResponse.class);
            showExamList(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The generated subclass runs this from onViewCreated, which comes before onActivityCreated.
     * The ids are therefore set before loadExamList formats the URL.
     */
    @AfterViews
    void readArguments() {
        Bundle arguments = getArguments();
        gradeId = arguments.getString("gradeId");
        classId = arguments.getString("classId");
        courseId = arguments.getString("courseId");
        CommonUtils.logMessage("gradeId = " + gradeId + "classId = " + classId + " courseId = " + courseId);
    }

    /**
     * Puts the message into the error view's nodata_msg text, then switches the state view to
     * ERROR.
     */
    public void showErrorMessage(String message) {
        View errorView = stateView.getView(MultiStateView.ViewState.ERROR);
        TextView tvMsg = (TextView) errorView.findViewById(R.id.nodata_msg);
        tvMsg.setText(message);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    void loadExamList() {
        String url = String.format(examListUrl, gradeId, courseId, classId);
        // The request is signed through prefStore from BaseFragment. The reply goes to
        // XueKeExamResponseHandler, which holds a reference to this fragment.
        prefStore.getSigned(getActivity(), url, new XueKeExamResponseHandler(this));
    }

    /**
     * Called when the fragment's activity has been created and this
     * fragment's view hierarchy instantiated.  It can be used to do final
     * initialization once these pieces are in place, such as retrieving
     * views or restoring state.  It is also useful for fragments that use
     * {@link #setRetainInstance(boolean)} to retain their instance,
     * as this callback tells the fragment when it is fully associated with
     * the new activity instance.  This is called after {@link #onCreateView}
     * and before {@link #onViewStateRestored(android.os.Bundle)}.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loading starts only once the activity exists, since loadExamList and showExamList both
        // use getActivity().
        super.onActivityCreated(savedInstanceState);
        loadExamList();
    }
}

/*
 * Shows a student's exam and homework situation per course. onCreate reads the student id and name
 * that newInstance put in the arguments. onActivityCreated inflates the header views, sets up the
 * pie chart and click listeners, and calls loadExamData to send the request. parseExamResponse
 * turns the returned bytes into an ExamResponse and passes it to showExamData, which fills the
 * course tabs, the exam list and a four-page chart pager for the course at selectedIndex.
 * courseLists is set there and later read by showCourseSituation, onClick and the pager adapter,
 * so those need a response to have been shown first.
 */
package cn.alvarel.alvarel2b.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.ChartActivity_;
import cn.alvarel.alvarel2b.adapter.ExamListAdapter;
import cn.alvarel.alvarel2b.model.LineChartEntry;
import cn.alvarel.alvarel2b.reponse.ExamResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.HorizontalListView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class SubjectFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Copied from the arguments in onCreate; studentId fills the %1$s placeholder of examListUrl.
     */
    String studentId;
    String studentName;

    ExamListAdapter examAdapter;
    private ExamResponse examResponse;
    /**
     * Course list of the last response shown; it is null until showExamData runs, and it is
     * indexed by selectedIndex or by the tab adapter's selected position.
     */
    ArrayList<ExamResponse.CourseListsEntity> courseLists;
    /**
     * Added as the exam list header; it holds the chart ViewPager and its page indicator.
     */
    View headAllView;
    /**
     * Holds the pie chart, the four images that open full-screen charts and the recent-homework
     * texts, all looked up in onActivityCreated.
     */
    View headSigView;
    private PieChart pieChart;
    SubjectTabAdapter courseTabAdapter;
    private TextView recentPraiseText, recentNormalText, recentCriticismText, recentUnfinishText, recentTimeText;

    //Default selected course.
    int selectedIndex = 0;
    /**
     * Tab labels, cleared and refilled by each showExamData call so repeated responses do not
     * stack names.
     */
    private ArrayList<String> courseNames = new ArrayList<>();
    private String page = "1";
    /**
     * Built once when the fragment is constructed, prefixed with the session id current at that
     * moment.
     */
    private String examListUrl = K12Application.getInstance().getSessionId() + "/situation/api/StudentExamInfo/list.json?student_id=%1$s";
    /**
     * Exam list of the selected course, the same list handed to examAdapter.
     */
    ArrayList<ExamResponse.CourseListsEntity.ExamListEntity> examList;

    @ViewById(R.id.subject_listview)
    ListView subjectListView;
    @ViewById(R.id.bottom_subject_listview)
    HorizontalListView bottomListView;

    /**
     * @param position position of the selected course.
     *                 set all the pie data to the views;
     */
    void showCourseSituation(int position) {
        // Only counts above zero become slices, but each kept entry carries a fixed x index by
        // category (0 to 3), while xname and colors grow only for kept ones; e.g. counts 3, 0, 1,
        // 0 give two slices whose x indexes are 0 and 2.
        ArrayList<String> xname = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        ExamResponse.CourseListsEntity.PieDataEntity.HomeworkLast30DaysEntity home30Day = courseLists.get(position).getPie_data().getHomework_last_30_days();
        // Float.parseFloat throws NumberFormatException on a non-numeric count and
        // NullPointerException on a missing one; nothing in this method catches either.
        Float biaoyang = Float.parseFloat(home30Day.getBiaoyang());
        Float zhengchang = Float.parseFloat(home30Day.getZhengchang());
        Float piping = Float.parseFloat(home30Day.getPiping());
        Float weiwancheng = Float.parseFloat(home30Day.getWeiwancheng());
        if (biaoyang > 0) {
            xname.add("表扬");
            colors.add(getResources().getColor(R.color.praise));
            yValues.add(new Entry(biaoyang, 0));
        }
        if (zhengchang > 0) {
            xname.add("正常");
            colors.add(getResources().getColor(R.color.unvalued));
            yValues.add(new Entry(zhengchang, 1));
        }
        if (piping > 0) {
            xname.add("批评");
            colors.add(getResources().getColor(R.color.criticize));
            yValues.add(new Entry(piping, 2));
        }
        if (weiwancheng > 0) {
            xname.add("未完成");
            colors.add(getResources().getColor(R.color.unsubmit));
            yValues.add(new Entry(weiwancheng, 3));
        }
        setPieData(xname, yValues, colors);
        //近10次

        ExamResponse.CourseListsEntity.PieDataEntity.HomeworkLastTenTimesEntity homeworkLastTenTimes = courseLists.get(position).getPie_data().getHomework_last_ten_times();
        // The last-ten-times values are shown as returned, each with the 次 suffix and no parsing.
        recentTimeText.setText(homeworkLastTenTimes.getTime());
        recentPraiseText.setText(homeworkLastTenTimes.getBiaoyang() + "次");
        recentNormalText.setText(homeworkLastTenTimes.getZhengchang() + "次");
        recentCriticismText.setText(homeworkLastTenTimes.getPiping() + "次");
        recentUnfinishText.setText(homeworkLastTenTimes.getWeiwancheng() + "次");
    }

    private void setPieData(ArrayList<String> xVals, ArrayList<Entry> yVals, ArrayList<Integer> colors) {

        // Slices are drawn 5 px apart and coloured in list order, so colors has to line up with
        // yVals entry by entry.
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // Value labels are hidden; together with setDrawSliceText(false) in setupPieChart, the
        // slices carry no text.
        data.setDrawValues(false);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues((Highlight[]) null);
        // Forces a redraw with the new data.
        pieChart.invalidate();
    }

    /**
     * The two strings travel in the arguments bundle so they survive re-creation, and onCreate
     * reads them back under the same keys.
     */
    public static SubjectFragment newInstance(String studentId, String studentName) {
        SubjectFragment fragment = new SubjectFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Labels the x axis 1..count and negates each rank so a better (smaller) rank plots higher:
     * rank 5 becomes y = -5. The list is read backwards, so with three items x 0 takes the last
     * element and x 2 the first. No second series is passed, hence the null.
     */
    private LineChartEntry buildClassRankChart(List<ExamResponse.CourseListsEntity.LineDataEntity> lineData) {
        int count = lineData.size();
        ArrayList<String> xLabel = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xLabel.add(i + 1 + "");
        }
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int j = 0; j < count; j++) {
            yVals.add(new Entry(0 - Float.parseFloat(lineData.get(count - j - 1).getClass_rank()), j));
        }
        LineChartEntry lineChartEntry = new LineChartEntry(xLabel, null, yVals);
        return lineChartEntry;
    }

    /**
     * 成绩排名
     */
    private LineChartEntry buildGradeRankChart(List<ExamResponse.CourseListsEntity.LineDataEntity> lineData) {
        // Same layout as buildClassRankChart but with grade_rank; each negated value is also
        // logged.
        int count = lineData.size();
        ArrayList<String> xLabel = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xLabel.add(i + 1 + "");
        }
        //构造数据
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int j = 0; j < count; j++) {
            CommonUtils.logMessage("getGradeRankLine = " + (0 - Float.parseFloat(lineData.get(count - j - 1).getGrade_rank())));
            yVals.add(new Entry(0 - Float.parseFloat(lineData.get(count - j - 1).getGrade_rank()), j));
        }
        LineChartEntry lineChartEntry = new LineChartEntry(xLabel, null, yVals);
        return lineChartEntry;
    }

    /**
     * 班级平均分
     */
    final LineChartEntry buildClassAverageChart(List<ExamResponse.CourseListsEntity.LineDataEntity> lineData) {

        // Returns two series over the reversed list: one with y fixed at 0 that carries
        // class_average as entry data, and one with class_beat as y that carries score as data.
        // With two items, x 0 uses the second item's class_beat and score.
        ArrayList<String> xLabel = new ArrayList<>();
        int count = lineData.size();
        for (int i = 0; i < count; i++) {
            xLabel.add(i + 1 + "");
        }
        //构造数据
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int j = 0; j < count; j++) {
            yVals.add(new Entry(0f, j, lineData.get(count - j - 1).getClass_average()));
        }
        ArrayList<Entry> scoreVals = new ArrayList<Entry>();
        for (int j = 0; j < count; j++) {
            scoreVals.add(new Entry(Float.parseFloat(lineData.get(count - j - 1).getClass_beat()), j, lineData.get(count - j - 1).getScore()));
        }
        LineChartEntry lineChartEntry = new LineChartEntry(xLabel, yVals, scoreVals);
        return lineChartEntry;
    }

    /**
     * 年级平均分
     */
    private LineChartEntry buildGradeAverageChart(List<ExamResponse.CourseListsEntity.LineDataEntity> lineData) {
        // Mirrors buildClassAverageChart, using grade_average and grade_beat in place of the class
        // fields.
        ArrayList<String> xLabel = new ArrayList<>();
        int count = lineData.size();
        for (int i = 0; i < lineData.size(); i++) {
            xLabel.add(i + 1 + "");
        }
        //构造数据
        java.util.ArrayList<Entry> yVals = new java.util.ArrayList<Entry>();
        for (int j = 0; j < count; j++) {
            yVals.add(new Entry(0, j, lineData.get(count - j - 1).getGrade_average()));
        }
        ArrayList<Entry> scoreVals = new java.util.ArrayList<Entry>();
        for (int j = 0; j < count; j++) {
            scoreVals.add(new Entry(Float.parseFloat(lineData.get(count - j - 1).getGrade_beat()), j, lineData.get(count - j - 1).getScore()));
        }
        LineChartEntry lineChartEntry = new LineChartEntry(xLabel, yVals, scoreVals);
        return lineChartEntry;
    }

    /**
     * setting up pie chart
     */
    private void setupPieChart() {
        // Runs once in onActivityCreated before any data arrives. It sets no slice labels, no tap
        // highlighting, a 30% transparent hole with no translucent ring and a fixed rotation.
        // Description and no-data text are empty, so an empty chart shows nothing.
        pieChart.setDrawSliceText(false);
        pieChart.setHighlightEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColorTransparent(true);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHoleRadius(30f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setDrawCenterText(true);
        pieChart.setCenterText("");
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setDescription("");
        pieChart.setNoDataText("");
        //关闭legend
        pieChart.getLegend().setEnabled(false);
    }

    /**
     * @param examResponse All the data of the subject analysis.
     *                     show  the course info to the view.
     */
    @UiThread
    void showExamData(ExamResponse examResponse) {
        // Tabs are rebuilt first, so they appear even when there are no courses; the early return
        // below then leaves the exam list and pager as they were.
        courseNames.clear();
        for (int i = 0; i < examResponse.getCourse_lists().size(); i++) {
            courseNames.add(examResponse.getCourse_lists().get(i).getCourse_name());
        }
        courseTabAdapter = new SubjectTabAdapter(this, getActivity(), courseNames);
        bottomListView.setAdapter(courseTabAdapter);
        courseLists = examResponse.getCourse_lists();
        if (courseLists.isEmpty()) {
            return;
        }
        // Only the course at selectedIndex is shown; if selectedIndex is outside courseLists, get
        // throws IndexOutOfBoundsException.
        examList = courseLists.get(selectedIndex).getExam_list();
        examAdapter = new ExamListAdapter(getActivity(), courseLists.get(selectedIndex).getExam_list());
        subjectListView.setAdapter(examAdapter);
        // The pager lives in headAllView, which onActivityCreated already added as the list
        // header.
        ViewPager mPager = (ViewPager) headAllView.findViewById(R.id.pager);
        CirclePageIndicator indicator = (CirclePageIndicator) headAllView.findViewById(R.id.indicator);
        ChartPagerAdapter adapter = new ChartPagerAdapter(getChildFragmentManager(), courseLists.get(selectedIndex).getLine_data());
        mPager.setAdapter(adapter);
        // A limit of 5 is more than the 4 pages, so every chart page stays alive once it is
        // created.
        mPager.setOffscreenPageLimit(5);
        indicator.setViewPager(mPager);
    }

    /**
     * network requesting for the subject data of the student.
     */
    void loadExamData() {
        // Formats the student id into the URL and passes it to prefStore.getSigned, together with
        // a SubjectResponseHandler that holds this fragment.
        String url = String.format(examListUrl, studentId, page);
        prefStore.getSigned(getActivity(), url, new SubjectResponseHandler(this));
    }

    /**
     * Parse string response to object.
     */
    void parseExamResponse(byte[] response) {
        // A null body is ignored, which leaves any earlier data on screen.
        if (response != null) {
            try {
                // Decoded with the platform default charset.
                String result = new String(response);
                CommonUtils.logMessage(" result = " + result);
                // Only fields marked @Expose in ExamResponse are filled; the others keep their
                // defaults.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                examResponse = gson.fromJson(result, ExamResponse.class);
                showExamData(examResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private View rootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Inflated without a parent, so the root layout attributes of these headers are not
        // applied at this point.
        headAllView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_subject_head_all, null, false);
        headSigView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_subject_head_sig, null, false);

        ImageView classAvgImg = (ImageView) headSigView.findViewById(R.id.class_avg);
        ImageView classRankImg = (ImageView) headSigView.findViewById(R.id.class_rank);
        ImageView gradeAvgImg = (ImageView) headSigView.findViewById(R.id.grade_avg);
        ImageView gradeRankImg = (ImageView) headSigView.findViewById(R.id.grade_rank);
        recentPraiseText = (TextView) headSigView.findViewById(R.id.recent_prais_text);
        recentNormalText = (TextView) headSigView.findViewById(R.id.recent_normal_text);
        recentCriticismText = (TextView) headSigView.findViewById(R.id.recent_criticism_text);
        recentUnfinishText = (TextView) headSigView.findViewById(R.id.recent_unfinish_text);
        recentTimeText = (TextView) headSigView.findViewById(R.id.recent_time);

        //设置点击事件
        classAvgImg.setOnClickListener(this);
        classRankImg.setOnClickListener(this);
        gradeAvgImg.setOnClickListener(this);
        gradeRankImg.setOnClickListener(this);

        // pieChart is set only here, so showCourseSituation must not run before onActivityCreated.
        pieChart = (PieChart) headSigView.findViewById(R.id.piechart);
        setupPieChart();
        //中间图标的list
        subjectListView.addHeaderView(headAllView, null, false);
        // subjectListView is already bound, because onViewCreated runs before this method. The
        // header was added just above, before showExamData ever sets an adapter.
        bottomListView.setOnItemClickListener(new SubjectCourseClickListener(this));
        subjectListView.setOnItemClickListener(new SubjectExamClickListener(this));
        //数据加载
        loadExamData();
    }

    @Override
    public void onClick(View v) {
        // Uses the tab adapter's selected position, not selectedIndex, and needs a shown response,
        // since courseLists and courseTabAdapter are null before that. Each lineChartType equals
        // the pager position of the same chart: 0 class average, 1 grade average, 2 class rank, 3
        // grade rank.
        List<ExamResponse.CourseListsEntity.LineDataEntity> lineData = courseLists.get(courseTabAdapter.getSelected()).getLine_data();
        switch (v.getId()) {
            case R.id.class_avg:
                ChartActivity_.intentBuilder(getActivity()).extra("lineChartEntry", buildClassAverageChart(lineData)).extra("chartType", "Line").extra("lineChartType", 0).start();
                break;
            case R.id.class_rank:
                ChartActivity_.intentBuilder(getActivity()).extra("lineChartEntry", buildClassRankChart(lineData)).extra("chartType", "Line").extra("lineChartType", 2).start();
                break;
            case R.id.grade_avg:
                ChartActivity_.intentBuilder(getActivity()).extra("lineChartEntry", buildGradeAverageChart(lineData)).extra("chartType", "Line").extra("lineChartType", 1).start();
                break;
            case R.id.grade_rank:
                ChartActivity_.intentBuilder(getActivity()).extra("lineChartEntry", buildGradeRankChart(lineData)).extra("chartType", "Line").extra("lineChartType", 3).start();
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog appears before any view exists. The arguments read next must have
        // been set, as newInstance does, or getArguments() returns null.
        showProgressDialog("", getResources().getString(R.string.loading));
        studentId = getArguments().getString("studentId");
        studentName = getArguments().getString("studentName");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_subject, container, false);
        // The subclass keeps this root and looks up the @ViewById fields from it.
        return rootView;
    }

    /**
     * Serves the four line-chart pages for the course at selectedIndex; getItem builds each page
     * from courseLists at the moment it is asked for.
     */
    class ChartPagerAdapter extends FragmentStatePagerAdapter {
        public ChartPagerAdapter(FragmentManager fm, List<ExamResponse.CourseListsEntity.LineDataEntity> list) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at four, one page for each case in getItem.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 3 return null; getCount keeps the pager from asking for them.
            Fragment fragment = null;
            List<ExamResponse.CourseListsEntity.LineDataEntity> lineData = courseLists.get(selectedIndex).getLine_data();
            switch (position) {
                case 0:
                    fragment = LineChartFragment_.newInstance(buildClassAverageChart(lineData), "NotFullScreen", 0);
                    break;
                case 1:
                    fragment = LineChartFragment_.newInstance(buildGradeAverageChart(lineData), "NotFullScreen", 1);
                    break;
                case 2:
                    fragment = LineChartFragment_.newInstance(buildClassRankChart(lineData), "NotFullScreen", 2);
                    break;
                case 3:
                    fragment = LineChartFragment_.newInstance(buildGradeRankChart(lineData), "NotFullScreen", 3);
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }
}

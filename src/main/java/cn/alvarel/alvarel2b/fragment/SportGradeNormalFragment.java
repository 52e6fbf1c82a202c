/*
 * Loads physical test statistics for one grade or class and one group, then shows them as counts,
 * a pie chart, two percent bars and a list. onCreate reads the arguments that newInstance stored
 * and builds the request URL. onActivityCreated then sends the request, with this fragment passed
 * to the response handler. parseModel turns a JSON string into the model, and showData runs
 * fillStatistics, which fills the display fields and the pie chart, before fillViews copies those
 * fields into the views. Taps on the sections open a detail screen for a class; with no class id
 * they show a toast instead, and only then is the detail link shown.
 */
package cn.alvarel.alvarel2b.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.HeadSportDetailActivity_;
import cn.alvarel.alvarel2b.activity.HeadSportDetailIntentBuilder;
import cn.alvarel.alvarel2b.activity.SportGradeActivity;
import cn.alvarel.alvarel2b.activity.SportTeChangshengActivity_;
import cn.alvarel.alvarel2b.adapter.SportGradeNormalAdapter;
import cn.alvarel.alvarel2b.model.SportGradeNormalModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;
import cn.alvarel.alvarel2b.widget.PercentView;
import cn.alvarel.alvarel2b.widget.ScrollLessListViewWTTouchEvent;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Bound to the fragment_sport_grade layout; newInstance returns the SportGradeNormalFragment_
 * subclass, so the fields marked with ViewById are filled before setupViews runs.
 */
@EFragment(R.layout.fragment_sport_grade)
public class SportGradeNormalFragment extends BaseFragment
        implements View.OnClickListener {

    private static final String EXTRA_GRADE_ID =
            "SportGradeNormalFragment.EXTRA_GRADE_ID";
    private static final String EXTRA_CLASS_ID =
            "SportGradeNormalFragment.EXTRA_CLASS_ID";

    private static final String EXTRA_GRADE_NAME =
            "SportGradeNormalFragment.EXTRA_GRADE_NAME";


    /**
     * This key has a SportGradeActivity prefix, and onClick passes the same string as an extra to
     * SportTeChangshengActivity_.
     */
    private static final String EXTRA_SEX =
            "SportGradeActivity.EXTRA_SEX";


    // 体测综合等级
    @ViewById(R.id.sport_grade_zonghe_youxiu_count)
    TextView excellentCountView;
    @ViewById(R.id.sport_normal_multiStateView)
    MultiStateView multiStateView;
    @ViewById(R.id.sport_grade_zonghe_lianghao_count)
    TextView goodCountView;
    @ViewById(R.id.sport_grade_zonghe_jige_count)
    TextView passCountView;
    @ViewById(R.id.sport_grade_zonghe_bujige_count)
    TextView failCountView;

    @ViewById(R.id.sport_grade_zonghe_youxiu_percent)
    TextView excellentPercentView;
    @ViewById(R.id.sport_grade_zonghe_lianghao_percent)
    TextView goodPercentView;
    @ViewById(R.id.sport_grade_zonghe_jige_percent)
    TextView passPercentView;
    @ViewById(R.id.sport_grade_zonghe_bujige_percent)
    TextView failPercentView;

    @ViewById(R.id.sport_grade_zonghe_ll)
    LinearLayout synthesizeLayout;

    // 形态人数占比
    @ViewById(R.id.sport_grade_xingtai_zhenchang_count)
    TextView normalFormCountView;
    @ViewById(R.id.sport_grade_xingtai_chaozhong_count)
    TextView overweightFormCountView;
    @ViewById(R.id.sport_grade_xingtai_feipang_count)
    TextView obeseFormCountView;
    @ViewById(R.id.sport_grade_xingtai_ditizhong_count)
    TextView underweightFormCountView;

    @ViewById(R.id.sport_grade_xingtai_pv)
    PercentView formPercentView;
    @ViewById(R.id.sport_grade_xingtai_ll)
    LinearLayout formLayout;

    // 技能等级
    @ViewById(R.id.sport_grade_jineng_youxiu_count)
    TextView skillExcellentCountView;
    @ViewById(R.id.sport_grade_jineng_lianghao_count)
    TextView skillGoodCountView;
    @ViewById(R.id.sport_grade_jineng_jige_count)
    TextView skillPassCountView;
    @ViewById(R.id.sport_grade_jineng_bujige_count)
    TextView skillFailCountView;
    @ViewById(R.id.sport_grade_jineng_pv)
    PercentView skillPercentView;

    @ViewById(R.id.sport_grade_jineng_ll)
    LinearLayout skillLayout;

    // pie chart
    @ViewById(R.id.piechart)
    PieChart pieChart;

    // 素质等级
    @ViewById(R.id.sport_grade_suzhi_listview)
    ScrollLessListViewWTTouchEvent suzhiListView;
    @ViewById(R.id.sport_grade_suzhi_chakantechangsheng)
    TextView suzhiDetailLink;
    @ViewById(R.id.sport_grade_suzhi_ll)
    LinearLayout suzhiLayout;

    private String gradeId;
    private String classId;
    private String gradeName;
    private int sex;

    /**
     * Display strings set by fillStatistics, such as "12人" or "占比30%". They stay null until a
     * response is parsed, and a level missing from a later response keeps its earlier text.
     */
    private String excellentCount, goodCount, passCount, failCount;
    private String excellentPercent, goodPercent, passPercent, failPercent;
    private String normalFormCount, overweightFormCount, obeseFormCount, underweightFormCount;
    /**
     * Four slots in a fixed order: normal, overweight, obese and underweight. formPercentView gets
     * them with the four colors in the same order.
     */
    private String[] formCounts;
    private String skillExcellentCount, skillGoodCount, skillPassCount, skillFailCount;
    /**
     * At least four slots, indexed by the skill level minus one.
     */
    private String[] skillCounts;


    private SportGradeNormalAdapter qualityAdapter;
    private SportGradeNormalModel model;

    private String requestUrl;


    /**
     * Use this factory and not a bare constructor: onCreate reads getArguments() without a null
     * check, so a fragment with no arguments throws there.
     */
    public static SportGradeNormalFragment
    newInstance(String gradeId, String classId, String gradeName, int sex) {
        SportGradeNormalFragment fragment = new SportGradeNormalFragment_();
        Bundle args = new Bundle();
        args.putString(EXTRA_GRADE_ID, gradeId);
        args.putString(EXTRA_CLASS_ID, classId);
        args.putString(EXTRA_GRADE_NAME, gradeName);
        args.putInt(EXTRA_SEX, sex);
        fragment.setArguments(args);
        return fragment;
    }

    private void updatePieData(ArrayList<String> x,
                               ArrayList<Entry> y,
                               ArrayList<Integer> color) {
        // The data set has an empty label, and slices are drawn 5 units apart.
        PieDataSet dataSet =
                new PieDataSet(y, "");
        dataSet.setSliceSpace(5f);
        dataSet.setColors(color);

        // The labels, entries and colours must line up by index. fillStatistics adds all three
        // together, so a level with a zero count is missing from all of them.
        PieData pieData = new PieData(x, dataSet);
        pieData.setDrawValues(false);

        pieChart.setData(pieData);

        // undo all highlights
        pieChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);

        pieChart.invalidate();
    }

    /**
     * A null json is ignored. With the Expose-only builder, only fields marked Expose are filled.
     * Any exception from parsing or display, such as a non-numeric count or a missing list, is
     * printed and swallowed, and the views keep what they showed before.
     */
    void parseModel(String json) {
        if (null != json) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = gsonBuilder.create();
                CommonUtils.logWithTag("-----", "resultString = " + json);
                model = gson.fromJson(json, SportGradeNormalModel.class);
                showData(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestData() {
        RequestParams urlParams;

        urlParams = new RequestParams();
        urlParams.put("grade_id", gradeId);
        urlParams.put("class_id", classId);
        // The group parameter carries the sex argument, and the current term comes from the
        // application's login info.
        urlParams.put("current_term", K12Application.getInstance().getLoginInfo().getCurrent_term());
        urlParams.put("group", sex);
        // The response handler gets this fragment, so the reply can be routed back to it.
        prefStore.getWithParams(getActivity(), requestUrl, urlParams, new SportGradeResponseHandler(this));
    }

    /**
     * Needs fillStatistics to have run, and needs model to be set for the quality list. The
     * adapter is rebuilt on every call, not updated in place.
     */
    private void fillViews() {
        excellentCountView.setText(excellentCount);
        excellentPercentView.setText(excellentPercent);
        goodCountView.setText(goodCount);
        goodPercentView.setText(goodPercent);
        passCountView.setText(passCount);
        passPercentView.setText(passPercent);
        failCountView.setText(failCount);
        failPercentView.setText(failPercent);

        normalFormCountView.setText(normalFormCount);
        overweightFormCountView.setText(overweightFormCount);
        obeseFormCountView.setText(obeseFormCount);
        underweightFormCountView.setText(underweightFormCount);

        // The same four colours serve both percent bars; they follow the slot order of formCounts
        // and skillCounts.
        String[] colors = new String[]{
                "#81D470",
                "#7CB5EC",
                "#F7A35C",
                "#F15C80",
        };
        formPercentView.setData(formCounts, colors);


        skillFailCountView.setText(skillFailCount);
        skillExcellentCountView.setText(skillExcellentCount);
        skillGoodCountView.setText(skillGoodCount);
        skillPassCountView.setText(skillPassCount);
        skillPercentView.setData(skillCounts, colors);

        qualityAdapter = new SportGradeNormalAdapter(getActivity(), model.getQuality());
        suzhiListView.setAdapter(qualityAdapter);


    }

    private void initClickListeners() {

        // The link is hidden by default and made visible below only when classId is empty, which
        // is the grade-level view.
        suzhiDetailLink.setVisibility(View.INVISIBLE);
        synthesizeLayout.setClickable(true);
        synthesizeLayout.setOnClickListener(this);

        suzhiLayout.setClickable(true);
        suzhiLayout.setOnClickListener(this);
        formLayout.setClickable(true);
        formLayout.setOnClickListener(this);
        skillLayout.setClickable(true);
        skillLayout.setOnClickListener(this);
        if (TextUtils.isEmpty(classId)) {
            suzhiDetailLink.setVisibility(View.VISIBLE);
            suzhiDetailLink.setClickable(true);
            suzhiDetailLink.setOnClickListener(this);
        }
    }

    /**
     * Draws a ring with no slice text, legend, description, highlight or touch rotation. The empty
     * no-data text keeps the chart blank until data arrives.
     */
    private void configurePieChart() {
        pieChart.setDrawSliceText(false); // 不在饼图上显示文字
        pieChart.setHighlightEnabled(false); // 突出显示
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColorTransparent(true);

        pieChart.setTransparentCircleColor(Color.WHITE);
        // Hole radius 30 and transparent-circle radius 0, so a plain ring is drawn with no
        // translucent band.
        pieChart.setHoleRadius(30f);
        pieChart.setTransparentCircleRadius(0f);

        pieChart.setDrawCenterText(true);
        pieChart.setCenterText("");

        // enable / disable rotation of the chart by touch
        pieChart.setRotationEnabled(false);

        // 丢掉右下角的Description
        pieChart.setDescription("");
        // 当pieChart为空的时候，在饼图上面显示的文字
        pieChart.setNoDataText("");

        pieChart.getLegend().setEnabled(false);
    }

    /**
     * The order matters: fillStatistics sets the fields that fillViews reads.
     */
    void showData(SportGradeNormalModel m) {
        fillStatistics(m);
        fillViews();
    }

    /**
     * The error view must contain nodata_msg; its text is set before the state switch shows it.
     */
    public void showError(String error) {
        View view = this.multiStateView.getView(MultiStateView.ViewState.ERROR);
        TextView textView = (TextView) view.findViewById(R.id.nodata_msg);
        textView.setText(error);
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    /**
     * Runs once the views are injected and before any data arrives, so the listeners and chart
     * style are ready first.
     */
    @AfterViews
    void setupViews() {
        initClickListeners();
        configurePieChart();
    }

    /**
     * Example: a synthesize entry with level 优秀, count "12" and percent "30" gives "12人" and
     * "占比30%", plus a pie slice of 12 at x-index 0 in the praise colour. A 良好 entry with count "0"
     * still sets "0人" but adds no slice. Each level keeps its fixed x-index from 0 to 3 even when
     * an earlier level was skipped.
     */
    void fillStatistics(SportGradeNormalModel m) {
        ArrayList<SportGradeNormalModel.SynthesizeEntity> synthesizes =
                m.getSynthesize();
        ArrayList<SportGradeNormalModel.FormEntity> forms = m.getForm();
        ArrayList<SportGradeNormalModel.EngineryEntity> enginery =
                m.getEnginery();
        m.getQuality();

        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<Integer> color = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<Entry>();

        Float youxiu, lianghao, jige, bujige;
        // A level outside the four cases is ignored. A null level, or a count that is not a float,
        // throws, and parseModel catches it.
        for (int i = 0; i < synthesizes.size(); i++) {
            SportGradeNormalModel.SynthesizeEntity synthesizeEntity =
                    synthesizes.get(i);
            String level = synthesizeEntity.getLevel();
            switch (level) {
                case "优秀":
                    excellentCount = synthesizeEntity.getCount() + "人";
                    excellentPercent = "占比" + synthesizeEntity.getPercent() + "%";
                    youxiu = Float.parseFloat(synthesizeEntity.getCount());
                    CommonUtils.logMessage("youxiu = " + youxiu);
                    if (youxiu > 0) {
                        xValues.add("优秀");
                        color.add(
                                getResources().getColor(R.color.praise));
                        yValues.add(new Entry(youxiu, 0));
                    }
                    break;
                case "良好":
                    goodCount = synthesizeEntity.getCount() + "人";
                    goodPercent = "占比" + synthesizeEntity.getPercent() + "%";
                    lianghao = Float.parseFloat(synthesizeEntity.getCount());
                    if (lianghao > 0) {
                        xValues.add("良好");
                        color.add(
                                getResources().getColor(R.color.unvalued));
                        yValues.add(new Entry(lianghao, 1));
                    }
                    break;
                case "及格":
                    passCount = synthesizeEntity.getCount() + "人";
                    passPercent = "占比" + synthesizeEntity.getPercent() + "%";
                    jige = Float.parseFloat(synthesizeEntity.getCount());
                    if (jige > 0) {
                        xValues.add("及格");
                        color.add(
                                getResources().getColor(R.color.criticize));
                        yValues.add(new Entry(jige, 2));
                    }
                    break;
                case "不及格":
                    failCount = synthesizeEntity.getCount() + "人";
                    failPercent = "占比" + synthesizeEntity.getPercent() + "%";
                    bujige = Float.parseFloat(synthesizeEntity.getCount());
                    if (bujige > 0) {
                        xValues.add("不及格");
                        color.add(
                                getResources().getColor(R.color.unsubmit));
                        yValues.add(new Entry(bujige, 3));
                    }
                    break;

            }
        }
        updatePieData(xValues, yValues, color);

        // The array holds the fixed slots 0 to 3, and a level missing from the response keeps "0".
        formCounts = new String[4];
        Arrays.fill(formCounts, "0");
        // Form levels map out of order: "3" is normal (slot 0), "2" overweight (slot 1), "1" obese
        // (slot 2) and "4" underweight (slot 3). For example, level "1" with count "5" sets "5人"
        // and formCounts[2] = "5". If a level repeats, the last entry wins.
        for (int i = 0; i < forms.size(); i++) {

            SportGradeNormalModel.FormEntity formEntity = forms.get(i);
            String level = forms.get(i).getLevel();
            switch (level) {
                case "3":
                    normalFormCount = formEntity.getCount() + "人";
                    formCounts[0] = formEntity.getCount();
                    break;
                case "2":
                    overweightFormCount = formEntity.getCount() + "人";
                    formCounts[1] = formEntity.getCount();
                    break;
                case "1":
                    obeseFormCount = formEntity.getCount() + "人";
                    formCounts[2] = formEntity.getCount();
                    break;
                case "4":
                    underweightFormCount = formEntity.getCount() + "人";
                    formCounts[3] = formEntity.getCount();
                    break;
            }
        }


        // The length grows with the entry count, so more than four entries leave room for higher
        // levels. For example, entries for levels "1", "2" and "4" give [c1, c2, "0", c4].
        skillCounts = new String[Math.max(4, enginery.size())];
        Arrays.fill(skillCounts, "0");
        for (int i = 0; i < enginery.size(); i++) {
            SportGradeNormalModel.EngineryEntity engineryEntity =
                    enginery.get(i);
            String level = engineryEntity.getLevel();
            // The level value is the slot number plus one, so "1" goes to slot 0. A level that is
            // not numeric, or one above both four and the entry count, throws an exception.
            skillCounts[Integer.valueOf(level) - 1]
                    = engineryEntity.getCount();
            // Only levels "1" to "4" set a text field; a higher level fills its array slot and
            // shows no count text.
            switch (level) {

                case "1":
                    skillExcellentCount = engineryEntity.getCount() + "人";
                    break;
                case "2":
                    skillGoodCount = engineryEntity.getCount() + "人";
                    break;
                case "3":
                    skillPassCount = engineryEntity.getCount() + "人";
                    break;
                case "4":
                    skillFailCount = engineryEntity.getCount() + "人";
                    break;
            }

        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request goes out each time onActivityCreated runs, after the arguments and
        // requestUrl have been set in onCreate.
        requestData();
    }

    @Override
    public void onClick(View v) {
        HeadSportDetailIntentBuilder builderDetail = null;

        int id = v.getId();
        // The detail link takes grade name and sex from the host activity, not from this
        // fragment's arguments, and passes gradeId along.
        if (id == R.id.sport_grade_suzhi_chakantechangsheng) {
            String gradeName =
                    ((SportGradeActivity)
                            getActivity()).getGradeName();
            int sex = ((SportGradeActivity) getActivity()).getSex();
            SportTeChangshengActivity_.intentBuilder(getActivity())
                    .extra("SportGradeActivity.EXTRA_GRADE_NAME", gradeName)
                    .extra(EXTRA_SEX, sex)
                    .extra("SportGradeActivity.EXTRA_GRADE_ID", gradeId)
                    .start();
        } else {
            // An empty classId means the grade-level view; section taps there only show a hint
            // toast.
            if (TextUtils.isEmpty(classId)) {
                showToast("请前往\"班级\"点击查看学生成绩表", Toast.LENGTH_SHORT);
            } else {
                // Sex is sent as a string under "group", and className receives gradeName.
                // current_item picks the detail tab: 0 synthesize, 1 form, 2 skill, 3 quality.
                String sexStr = String.valueOf(sex);
                switch (id) {
                    case R.id.sport_grade_zonghe_ll:
                        builderDetail =
                                HeadSportDetailActivity_.intentBuilder(getActivity())
                                        .extra("group", sexStr)
                                        .extra("group", sexStr)
                                        .extra("classId", classId)
                                        .extra("className", gradeName)
                                        .extra("current_item", 0);
                        builderDetail.start();
                        break;
                    case R.id.sport_grade_xingtai_ll:
                        builderDetail =
                                HeadSportDetailActivity_.intentBuilder(getActivity())
                                        .extra("group", sexStr)
                                        .extra("group", sexStr)
                                        .extra("classId", classId)
                                        .extra("className", gradeName)
                                        .extra("current_item", 1);
                        builderDetail.start();
                        break;
                    case R.id.sport_grade_jineng_ll:
                        builderDetail =
                                HeadSportDetailActivity_.intentBuilder(getActivity())
                                        .extra("group", sexStr)
                                        .extra("classId", classId)
                                        .extra("className", gradeName)
                                        .extra("current_item", 2);
                        builderDetail.start();
                        break;
                    case R.id.sport_grade_suzhi_ll:
                        builderDetail =
                                HeadSportDetailActivity_.intentBuilder(getActivity())
                                        .extra("group", sexStr)
                                        .extra("group", sexStr)
                                        .extra("classId", classId)
                                        .extra("className", gradeName)
                                        .extra("current_item", 3);
                        builderDetail.start();
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gradeId = getArguments().getString(EXTRA_GRADE_ID);
        classId = getArguments().getString(EXTRA_CLASS_ID);
        gradeName = getArguments().getString(EXTRA_GRADE_NAME);
        sex = getArguments().getInt(EXTRA_SEX);

        // The session value from the application is used as the prefix of the request URL.
        String host = K12Application.getInstance().getSessionId();
        requestUrl = host +
                "/physical/api/exam/physical_class_detail.json?";
    }

}

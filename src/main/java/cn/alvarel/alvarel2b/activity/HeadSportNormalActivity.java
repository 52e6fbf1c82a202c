/*
 * Shows one grade's physical-test results for one sex group: an overall pie chart with four level
 * counts and shares, a body-form percent view, a skill percent view and a quality list. initViews
 * titles the page, makes the four panels clickable and sends the detail request; the JSON reply
 * reaches handleResponse, which parses it with Gson and hands it to applyModel. parseModel turns
 * the model into display strings, pie slices and count arrays kept in fields, and fillViews then
 * copies those fields into the views. Tapping a panel opens HeadSportDetailActivity_ on the
 * matching page.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseChartActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.SportGradeNormalAdapter;
import cn.alvarel.alvarel2b.model.SportGradeNormalModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_head_sport_normal)
public class HeadSportNormalActivity
  extends BaseChartActivity
  implements View.OnClickListener
{
  private String classId;
  @ViewById(R.id.piechart)
  PieChart pieChart;
  @ViewById(R.id.sport_grade_suzhi_chakantechangsheng)
  TextView qualityDetailView;
  @ViewById(R.id.sport_grade_suzhi_listview)
  ScrollLessListViewWTTouchEvent qualityListView;
  private SportGradeNormalModel model;
  @ViewById(R.id.topbar_title)
  TextView topbarTitle;
  private String gradeName;
  private String gradeId;
  private SportGradeNormalAdapter adapter;
  @ViewById(R.id.sport_grade_zonghe_youxiu_count)
  TextView excellentCountView;
  @ViewById(R.id.sport_grade_zonghe_lianghao_count)
  TextView goodCountView;
  @ViewById(R.id.sport_grade_zonghe_jige_count)
  TextView passCountView;
  @ViewById(R.id.sport_grade_zonghe_bujige_count)
  TextView failCountView;
  private String requestUrl;
  /**
   * Taken from the intent in onCreate; "1" selects the first title label, and the value is sent as
   * the request's group and passed on to the detail screen.
   */
  private String sex;
  @ViewById(R.id.sport_grade_zonghe_youxiu_percent)
  TextView excellentPercentView;
  @ViewById(R.id.sport_grade_zonghe_lianghao_percent)
  TextView goodPercentView;
  @ViewById(R.id.sport_grade_zonghe_jige_percent)
  TextView passPercentView;
  @ViewById(R.id.sport_grade_zonghe_bujige_percent)
  TextView failPercentView;
  @ViewById(R.id.sport_grade_zonghe_ll)
  LinearLayout zongheLayout;
  private String excellentCount;
  private String goodCount;
  private String passCount;
  private String failCount;
  private String excellentPercent;
  private String goodPercent;
  private String passPercent;
  private String failPercent;
  @ViewById(R.id.sport_grade_xingtai_zhenchang_count)
  TextView normalCountView;
  @ViewById(R.id.sport_grade_xingtai_chaozhong_count)
  TextView overweightCountView;
  @ViewById(R.id.sport_grade_xingtai_feipang_count)
  TextView obesityCountView;
  @ViewById(R.id.sport_grade_xingtai_ditizhong_count)
  TextView underweightCountView;
  private String normalCount;
  private String overweightCount;
  private String obesityCount;
  private String underweightCount;
  @ViewById(R.id.sport_grade_xingtai_pv)
  PercentView formPercentView;
  @ViewById(R.id.sport_grade_xingtai_ll)
  LinearLayout formLayout;
  /**
   * Four counts in the order normal, overweight, obese, underweight, matching the four colours
   * given to formPercentView in fillViews.
   */
  private String[] formCounts;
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
  private String skillExcellentCount;
  private String skillGoodCount;
  private String skillPassCount;
  private String skillFailCount;
  private String[] skillCounts;
  @ViewById(R.id.sport_grade_suzhi_ll)
  LinearLayout qualityLayout;

  // Lets the response handler pass the result to the private parser.
  static void deliverResponse(HeadSportNormalActivity activity, String resultString)
  {
    activity.handleResponse(resultString);
  }

  /**
   * A null reply is ignored. Any exception while parsing or applying, such as a count that is not
   * a number or a missing list, is printed and stops the update at that point. Only model fields
   * marked with Gson's Expose annotation are filled.
   */
  private void handleResponse(String resultString)
  {
    if (resultString != null) {
      try
      {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        CommonUtils.logWithTag("-----", "resultString = " + resultString);
        // The model is kept in the field because fillViews reads the quality list from this.model
        // rather than from the argument.
        this.model = ((SportGradeNormalModel)gson.fromJson(resultString, SportGradeNormalModel.class));
        applyModel(this.model);
      }
      catch (Exception err)
      {
        err.printStackTrace();
      }
    }
  }

  private void setPieData(ArrayList<String> xVals, ArrayList<Entry> yVals, ArrayList<Integer> colors)
  {
    PieDataSet dataSet = new PieDataSet(yVals, "");
    dataSet.setSliceSpace(5.0F);
    dataSet.setColors(colors);
    PieData data = new PieData(xVals, dataSet);
    // Slice value labels are turned off; the counts show in the text views instead.
    data.setDrawValues(false);
    this.pieChart.setData(data);
    // Passing null clears any highlighted slice before the redraw forced by invalidate.
    this.pieChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);
    this.pieChart.invalidate();
  }

  private void requestDetail()
  {
    RequestParams params = new RequestParams();
    params.put("grade_id", this.gradeId);
    params.put("class_id", this.classId);
    // getLoginInfo must return non-null here, or building the request throws.
    params.put("current_term", K12Application.getInstance().getLoginInfo().getCurrent_term());
    params.put("group", this.sex);
    // Sends a GET with these parameters to requestUrl; the response handler is given this activity
    // so the reply can be routed back to it.
    http.getWithParams(this, this.requestUrl, params, new HeadSportNormalResponseHandler(this));
  }

  /**
   * Copies the strings and arrays built by parseModel into the views. It must run after parseModel
   * and after this.model is set, since the quality adapter reads this.model; a new adapter
   * replaces the list contents on each reply.
   */
  private void fillViews()
  {
    this.excellentCountView.setText(this.excellentCount);
    this.excellentPercentView.setText(this.excellentPercent);
    this.goodCountView.setText(this.goodCount);
    this.goodPercentView.setText(this.goodPercent);
    this.passCountView.setText(this.passCount);
    this.passPercentView.setText(this.passPercent);
    this.failCountView.setText(this.failCount);
    this.failPercentView.setText(this.failPercent);

    this.normalCountView.setText(this.normalCount);
    this.overweightCountView.setText(this.overweightCount);
    this.obesityCountView.setText(this.obesityCount);
    this.underweightCountView.setText(this.underweightCount);
    this.formPercentView.setData(this.formCounts, new String[] { "#81D470", "#7CB5EC", "#F7A35C", "#F15C80" });

    this.skillFailCountView.setText(this.skillFailCount);
    this.skillExcellentCountView.setText(this.skillExcellentCount);
    this.skillGoodCountView.setText(this.skillGoodCount);
    this.skillPassCountView.setText(this.skillPassCount);
    this.skillPercentView.setData(this.skillCounts, new String[] { "#81D470", "#7CB5EC", "#F7A35C", "#F15C80" });

    this.adapter = new SportGradeNormalAdapter(this, this.model.getQuality());
    this.qualityListView.setAdapter(this.adapter);
  }

  /**
   * Makes the four panels clickable with this activity as listener, so onClick tells them apart by
   * view id. The quality detail link is hidden but keeps its layout space.
   */
  private void setupClicks()
  {
    this.zongheLayout.setClickable(true);
    this.zongheLayout.setOnClickListener(this);
    this.qualityLayout.setClickable(true);
    this.qualityLayout.setOnClickListener(this);
    this.formLayout.setClickable(true);
    this.formLayout.setOnClickListener(this);
    this.skillLayout.setClickable(true);
    this.skillLayout.setOnClickListener(this);

    this.qualityDetailView.setVisibility(View.INVISIBLE);
  }

  /**
   * Configures the pie chart's look: a hole of radius 30 with no transparent ring, no slice
   * labels, legend, rotation or highlighting, and empty description and no-data texts so nothing
   * shows there before data arrives.
   */
  private void setupChart()
  {
    this.pieChart.setDrawSliceText(false);
    this.pieChart.setHighlightEnabled(false);
    this.pieChart.setDrawHoleEnabled(true);
    this.pieChart.setHoleColorTransparent(true);
    this.pieChart.setTransparentCircleColor(-1);
    this.pieChart.setHoleRadius(30.0F);
    this.pieChart.setTransparentCircleRadius(0.0F);
    this.pieChart.setDrawCenterText(true);
    this.pieChart.setCenterText("");
    this.pieChart.setRotationEnabled(false);
    this.pieChart.setDescription("");
    this.pieChart.setNoDataText("");
    this.pieChart.getLegend().setEnabled(false);
  }

  /**
   * Called from onViewChanged before initViews; it only forwards to the inherited init.
   */
  void initBaseViews()
  {
    init();
  }

  /**
   * Forwards to showToast; HeadSportNormalActivity_ overrides this to post the call on the main
   * thread first.
   */
  public void showPage(String message, int duration)
  {
    showToast(message, duration);
  }

  /**
   * Parsing must come first because fillViews only reads the fields parseModel sets.
   */
  void applyModel(SportGradeNormalModel model)
  {
    parseModel(model);
    fillViews();
  }

  @AfterViews
  void initViews()
  {
    String gender;
    // Any value other than "1", including null, gives the second label; the title is the grade
    // name, a sport label and the group label.
    if ("1".equals(this.sex)){
      gender = "男生";
    }else{
      gender = "女生";
    }
    this.topbarTitle.setText(this.gradeName + " 体育 " + gender);

    // Views are bound by now; the request goes out before the chart is configured, and its reply
    // later reaches the chart through parseModel and setPieData.
    setupClicks();
    requestDetail();
    setupChart();
  }

  /**
   * Fills the display fields and arrays from the three level lists; each list must be non-null, or
   * the loop throws and handleResponse catches it. Levels not named in a switch are ignored.
   */
  void parseModel(SportGradeNormalModel model)
  {
    ArrayList<SportGradeNormalModel.SynthesizeEntity> synthesizeEntities = model.getSynthesize();
    ArrayList<SportGradeNormalModel.FormEntity> formEntities = model.getForm();
    ArrayList<SportGradeNormalModel.EngineryEntity> engineryEntities = model.getEnginery();
    model.getQuality();
    ArrayList<String> xVals = new ArrayList<>();
    ArrayList<Integer> colors = new ArrayList<>();
    ArrayList<Entry> yVals = new ArrayList<>();

    for (int i = 0; i < synthesizeEntities.size(); i++) {
      SportGradeNormalModel.SynthesizeEntity synthesizeEntity = synthesizeEntities.get(i);
      // Each overall level sets its count text, e.g. "12" becomes "12人", and its share text; only
      // a count above zero becomes a pie slice, and parseFloat throws on a non-numeric count. With
      // counts 12, 0, 5 and 0 the chart gets two slices, coloured praise and criticize, while the
      // text is set for all four.
      switch (synthesizeEntity.getLevel()) {
      case "优秀":
        this.excellentCount = (synthesizeEntity.getCount() + "人");
        this.excellentPercent = ("占比" + synthesizeEntity.getPercent() + "%");
        Float youxiu = Float.valueOf(Float.parseFloat(synthesizeEntity.getCount()));
        CommonUtils.logMessage("youxiu = " + youxiu);
        if (youxiu.floatValue() > 0.0F) {
          xVals.add("优秀");
          colors.add(Integer.valueOf(getResources().getColor(R.color.praise)));
          yVals.add(new Entry(youxiu.floatValue(), 0));
        }
        break;
      case "良好":
        this.goodCount = (synthesizeEntity.getCount() + "人");
        this.goodPercent = ("占比" + synthesizeEntity.getPercent() + "%");
        Float lianghao = Float.valueOf(Float.parseFloat(synthesizeEntity.getCount()));
        if (lianghao.floatValue() > 0.0F) {
          xVals.add("良好");
          colors.add(Integer.valueOf(getResources().getColor(R.color.unvalued)));
          yVals.add(new Entry(lianghao.floatValue(), 1));
        }
        break;
      case "及格":
        this.passCount = (synthesizeEntity.getCount() + "人");
        this.passPercent = ("占比" + synthesizeEntity.getPercent() + "%");
        Float jige = Float.valueOf(Float.parseFloat(synthesizeEntity.getCount()));
        if (jige.floatValue() > 0.0F) {
          xVals.add("及格");
          colors.add(Integer.valueOf(getResources().getColor(R.color.criticize)));
          yVals.add(new Entry(jige.floatValue(), 2));
        }
        break;
      case "不及格":
        this.failCount = (synthesizeEntity.getCount() + "人");
        this.failPercent = ("占比" + synthesizeEntity.getPercent() + "%");
        Float bujige = Float.valueOf(Float.parseFloat(synthesizeEntity.getCount()));
        if (bujige.floatValue() > 0.0F) {
          xVals.add("不及格");
          colors.add(Integer.valueOf(getResources().getColor(R.color.unsubmit)));
          yVals.add(new Entry(bujige.floatValue(), 3));
        }

      default:
      }

    }

    // Pie data is set once all overall levels are read, so an empty list gives a chart with no
    // slices.
    setPieData(xVals, yVals, colors);
    // The array holds the fixed slots 0 to 3, and a level missing from the response keeps "0".
    this.formCounts = new String[4];
    Arrays.fill(this.formCounts, "0");
    for (int j = 0; j < formEntities.size(); j++) {
      final SportGradeNormalModel.FormEntity formEntity = formEntities.get(j);

      // Body-form levels go to fixed slots out of numeric order: "3" to 0, "2" to 1, "1" to 2, "4"
      // to 3. A repeated level overwrites the earlier count.
      switch (formEntities.get(j).getLevel()) {
      case "3":
        this.normalCount = (formEntity.getCount() + "人");
        this.formCounts[0] = formEntity.getCount();
        break;
      case "2":
        this.overweightCount = (formEntity.getCount() + "人");
        this.formCounts[1] = formEntity.getCount();
        break;
      case "1":
        this.obesityCount = (formEntity.getCount() + "人");
        this.formCounts[2] = formEntity.getCount();
        break;
      case "4":
        this.underweightCount = (formEntity.getCount() + "人");
        this.formCounts[3] = formEntity.getCount();
      }

    }

    // The array has at least the four slots the skill levels use and grows to the entry count when
    // more entries arrive; for example, six entries give six slots, all starting at "0".
    this.skillCounts = new String[Math.max(4, engineryEntities.size())];
    Arrays.fill(this.skillCounts, "0");
    for (int i = 0; i < engineryEntities.size(); i++) {
      SportGradeNormalModel.EngineryEntity engineryEntity = engineryEntities.get(i);

      String level = engineryEntity.getLevel();
      // Skill levels map straight to slots, level n going to index n-1; for example level "4" goes
      // to index 3. A non-numeric level throws, and one outside 1 to the array length overflows the
      // array.
      this.skillCounts[(Integer.valueOf(level).intValue() - 1)] = engineryEntity.getCount();
      // Only levels "1" to "4" also set a count text, in the order excellent, good, pass, fail.
      switch (level) {
      case "1":
        this.skillExcellentCount = (engineryEntity.getCount() + "人");
        break;
      case "2":
        this.skillGoodCount = (engineryEntity.getCount() + "人");
        break;
      case "3":
        this.skillPassCount = (engineryEntity.getCount() + "人");
        break;
      case "4":
        this.skillFailCount = (engineryEntity.getCount() + "人");
      }

    }

  }

  @Override
  public void onClick(View v)
  {
    // These values pick the detail screen's starting page through the current_item extra.
    final int DETAIL_ZONGHE = 0;
    final int DETAIL_XINGTAI = 1;
    final int DETAIL_JINENG = 2;
    final int DETAIL_SUZHI = 3;
    // String.valueOf turns a null sex into the text "null" rather than failing.
    final String group = String.valueOf(this.sex);

    // Each panel opens the detail activity with group, class id, grade name and its own page
    // number.
    switch (v.getId()) {
    case R.id.sport_grade_zonghe_ll:
      HeadSportDetailActivity_.intentBuilder(this).extra("group", group).extra("group", group).extra("classId", this.classId).extra("className", this.gradeName).extra("current_item", DETAIL_ZONGHE).start();
      break;
    case R.id.sport_grade_xingtai_ll:
      HeadSportDetailActivity_.intentBuilder(this).extra("group", group).extra("group", group).extra("classId", this.classId).extra("className", this.gradeName).extra("current_item", DETAIL_XINGTAI).start();
      break;
    case R.id.sport_grade_jineng_ll:
      HeadSportDetailActivity_.intentBuilder(this).extra("group", group).extra("classId", this.classId).extra("className", this.gradeName).extra("current_item", DETAIL_JINENG).start();
      break;
    case R.id.sport_grade_suzhi_ll:
      HeadSportDetailActivity_.intentBuilder(this).extra("group", group).extra("group", group).extra("classId", this.classId).extra("className", this.gradeName).extra("current_item", DETAIL_SUZHI).start();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The launching intent must carry extras, since a null getExtras would make these lookups
    // throw. They are read before the subclass sets the layout, so initViews already sees them.
    this.gradeId = getIntent().getExtras().getString("SportGradeNormalFragment.EXTRA_GRADE_ID");
    this.classId = getIntent().getExtras().getString("SportGradeNormalFragment.EXTRA_CLASS_ID");
    this.gradeName = getIntent().getExtras().getString("SportGradeNormalFragment.EXTRA_GRADE_NAME");
    this.sex = getIntent().getExtras().getString("SportGradeActivity.EXTRA_SEX");
    // The URL is the session id value followed by the API path and a trailing question mark; the
    // query parameters are added by the HTTP call.
    this.requestUrl = (K12Application.getInstance().getSessionId() + "/physical/api/exam/physical_class_detail.json?");
  }
}

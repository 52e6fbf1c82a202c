/*
 * Robolectric tests that drive the sport screens against the server held by StudentTestSupport,
 * logged in as "zhangwei" before each test and stopped after it. Each test builds one activity
 * with the extras its calling screen would set, then uses waitFor until asynchronously loaded data
 * reaches the views. It then checks texts, counts, visibility and the Intent of the next started
 * activity. The helpers grade, fragment, view and row build launch intents, locate fragments and
 * read rows without needing the activity to lay them out. Tests that change the server store do so
 * before building the activity, because the screens fetch their data during setup.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.fragment.HeadSportFunctionFragment;
import cn.alvarel.alvarel2b.fragment.HeadSportQualityFragment;
import cn.alvarel.alvarel2b.fragment.HeadSportShapeFragment;
import cn.alvarel.alvarel2b.fragment.SportAllFragment;
import cn.alvarel.alvarel2b.widget.HorizontalListView;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.StudentTestSupport.text;
import static cn.alvarel.alvarel2b.StudentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sport area: the sport home, grade and class sport statistics, specialty students, the sport detail tabs, the physical-test page. */
@RunWith(RobolectricTestRunner.class)
public class SportScreensTest {
    /**
     * Created fresh for each test in setUp; it provides the application context, the server and
     * its data store.
     */
    private StudentTestSupport support;

    @Before
    public void setUp() throws Exception {
        // The login has to happen before any activity is built, since every screen loads its data
        // during setup().
        support = new StudentTestSupport();
        support.login("zhangwei");
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so the next test starts from a new support
        // object.
        support.stop();
    }

    /** The grade as the sport home passes it to the grade screen and the specialty link. */
    private Intent grade(Class<?> screen, String name, String gradeId, int sex) {
        // The extra keys are literal strings, and the sex is put as an int so that getIntExtra can
        // read it back. For example, grade(SportGradeActivity_.class, "初一", "7", 1) gives the
        // title "初一男生", so 1 selects boys on these screens; the girls grid sends 2.
        return new Intent(support.context, screen).putExtra("SportGradeActivity.EXTRA_GRADE_NAME", name)
                .putExtra("SportGradeActivity.EXTRA_GRADE_ID", gradeId).putExtra("SportGradeActivity.EXTRA_SEX", sex);
    }

    /**
     * Waits until the support fragment manager holds an instance of the type, then returns the
     * first match in manager order. If no match is found, an AssertionError naming the type fails
     * the test.
     */
    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments() != null
                && activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment's view once the pager or the transaction has created it. */
    private static View view(Fragment fragment) {
        // getView stays null until the fragment's onCreateView has run, and a pager only does this
        // for pages it has instantiated.
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a new row with no convertView, so rows outside the visible area can
        // be read without a layout pass. The position counts any header rows that the adapter
        // includes.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void sportHomeListsTheGradesForBoysAndGirlsAndOpensOne() {
        // setup() drives the activity through create, start and resume, so both grids are bound
        // before the wait begins.
        SportMainActivity_ activity = Robolectric.buildActivity(SportMainActivity_.class).setup().get();
        assertEquals("体育", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        GridView boys = (GridView) activity.findViewById(R.id.sport_main_man_gd);
        GridView girls = (GridView) activity.findViewById(R.id.sport_main_woman_gd);
        // Only the girls adapter is waited on; the boys count is read right after, so the boys
        // grid must be filled no later than the girls grid.
        waitFor(() -> girls.getAdapter() != null);
        assertEquals(2, boys.getAdapter().getCount());
        assertEquals("初二", text(boys.getAdapter().getView(1, null, boys), R.id.sport_main_gd_item_name));
        TextView girlsFirst = (TextView) girls.getAdapter().getView(0, null, girls);
        // The girls row is itself a TextView, which lets its colour be compared directly with the
        // grade_color_girl resource.
        assertEquals(activity.getResources().getColor(R.color.grade_color_girl), girlsFirst.getCurrentTextColor());

        // Tapping position 0 of the girls grid should start the grade screen for 初一, id "7", with
        // sex 2.
        girls.performItemClick(girlsFirst, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportGradeActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("初一", next.getStringExtra("SportGradeActivity.EXTRA_GRADE_NAME"));
        assertEquals("7", next.getStringExtra("SportGradeActivity.EXTRA_GRADE_ID"));
        assertEquals(2, next.getIntExtra("SportGradeActivity.EXTRA_SEX", 0));
    }

    @Test
    public void gradeOverviewHasAWholeGradeTabAndOneTabPerClass() {
        // With grade "7" and sex 1, the expected pager has a whole-grade tab and one tab for each
        // class.
        SportGradeActivity_ activity = Robolectric.buildActivity(SportGradeActivity_.class, grade(SportGradeActivity_.class, "初一", "7", 1)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.sport_grade_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("初一男生", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        // Three pages: the whole-grade tab at 0, followed by the two classes, so page 2 is class
        // (2).
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全年级", pager.getAdapter().getPageTitle(0));
        assertEquals("初一(2)班", pager.getAdapter().getPageTitle(2));

        // The activity's fragments list is read directly; index 0 is the whole-grade tab.
        View whole = view(activity.fragments.get(0));
        waitFor(() -> text(whole, R.id.sport_grade_zonghe_youxiu_count).length() > 0);
        // 王小明 90.4 and 赵小刚 80.0 over the weighted items
        assertEquals("1人", text(whole, R.id.sport_grade_zonghe_youxiu_count));
        // The grade has two boys, so one student at a level gives 1 of 2 = 50%.
        assertEquals("占比50%", text(whole, R.id.sport_grade_zonghe_lianghao_percent));
        assertEquals("2人", text(whole, R.id.sport_grade_xingtai_zhenchang_count));
        assertEquals("2人", text(whole, R.id.sport_grade_jineng_lianghao_count));
        ListView quality = (ListView) whole.findViewById(R.id.sport_grade_suzhi_listview);
        // Four quality items, and the third row (index 2) is the one-minute rope skip.
        assertEquals(4, quality.getAdapter().getCount());
        assertEquals("一分钟跳绳", text(row(quality, 2), R.id.sport_gradle_suzhi_normal_item_title));

        // On the whole-grade tab, tapping the overall block only shows a toast that points to the
        // class tab, and starts nothing.
        whole.findViewById(R.id.sport_grade_zonghe_ll).performClick();
        assertEquals("请前往\"班级\"点击查看学生成绩表", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The specialty link passes the same sex that the grade screen received.
        whole.findViewById(R.id.sport_grade_suzhi_chakantechangsheng).performClick();
        Intent specialty = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportTeChangshengActivity_.class.getName(), specialty.getComponent().getClassName());
        assertEquals(1, specialty.getIntExtra("SportGradeActivity.EXTRA_SEX", 0));

        // Index 2 is the second class, whose detail intent carries class id "72".
        View second = view(activity.fragments.get(2));
        waitFor(() -> text(second, R.id.sport_grade_zonghe_lianghao_count).length() > 0);
        assertEquals("1人", text(second, R.id.sport_grade_zonghe_lianghao_count));
        // Class tabs hide the specialty link, which appears only on the whole-grade tab.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.sport_grade_suzhi_chakantechangsheng).getVisibility());
        // The shape block opens the detail screen with the sex as the string group "1" and
        // current_item 1, the index of the "形态" tab in the detail pager.
        second.findViewById(R.id.sport_grade_xingtai_ll).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeadSportDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("72", detail.getStringExtra("classId"));
        assertEquals("1", detail.getStringExtra("group"));
        assertEquals(1, detail.getIntExtra("current_item", -1));
    }

    @Test
    public void specialtyStudentsAreListedPerItem() {
        // Built with the same grade extras that the grade screen forwards to the specialty link.
        SportTeChangshengActivity_ activity = Robolectric.buildActivity(SportTeChangshengActivity_.class,
                grade(SportTeChangshengActivity_.class, "初一", "7", 1)).setup().get();
        assertEquals("初一男生特长生", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        LinearLayout sections = (LinearLayout) activity.findViewById(R.id.sport_tcs_container);
        // One section is inflated per item that has specialty students; two are expected, rope
        // skip first.
        waitFor(() -> sections.getChildCount() == 2);
        View rope = sections.getChildAt(0);
        assertEquals("一分钟跳绳", text(rope, R.id.sport_normal_tcs_name));
        // Row 0 of the rope section is the best student: 王小明 of class (1), 150 skips, score 95.
        View best = row((ListView) rope.findViewById(R.id.sport_tcs_listview), 0);
        assertEquals("王小明", text(best, R.id.sport_tcs_item_name));
        assertEquals("初一(1)班", text(best, R.id.sport_tcs_item_class));
        assertEquals("150次", text(best, R.id.sport_tcs_item_count));
        assertEquals("95", text(best, R.id.sport_tcs_item_score));
        assertEquals("一分钟仰卧起坐", text(sections.getChildAt(1), R.id.sport_normal_tcs_name));
    }

    @Test
    public void headTeacherClassOverviewShowsTheClassAndOpensTheDetail() {
        // This screen reads its ids and name under "SportGradeNormalFragment.*" keys and takes the
        // sex as the String "2", unlike the int that grade() puts.
        Intent intent = new Intent(support.context, HeadSportNormalActivity_.class)
                .putExtra("SportGradeNormalFragment.EXTRA_GRADE_ID", "7").putExtra("SportGradeNormalFragment.EXTRA_CLASS_ID", "71")
                .putExtra("SportGradeNormalFragment.EXTRA_GRADE_NAME", "初一(1)班").putExtra("SportGradeActivity.EXTRA_SEX", "2");
        HeadSportNormalActivity_ activity = Robolectric.buildActivity(HeadSportNormalActivity_.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        assertEquals("初一(1)班 体育 女生", text(page, R.id.topbar_title));
        // The counts are filled only after the server replies, so the test waits for non-empty
        // text before asserting.
        waitFor(() -> text(page, R.id.sport_grade_zonghe_jige_count).length() > 0);
        // 李小红: 78.5 overall, vital capacity 70
        assertEquals("1人", text(page, R.id.sport_grade_zonghe_jige_count));
        // The class has one girl, so one passing student gives 1 of 1 = 100%.
        assertEquals("占比100%", text(page, R.id.sport_grade_zonghe_jige_percent));
        assertEquals("1人", text(page, R.id.sport_grade_jineng_jige_count));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.sport_grade_suzhi_chakantechangsheng).getVisibility());

        // The skill block opens the detail screen with group "2" and current_item 2, the third
        // tab.
        page.findViewById(R.id.sport_grade_jineng_ll).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeadSportDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("group"));
        assertEquals("71", next.getStringExtra("classId"));
        assertEquals(2, next.getIntExtra("current_item", -1));
    }

    @Test
    public void detailTabsShowTheClassStudentsAndSwitchQualityItems() {
        // Adds a copy of student 4001 as 4005, and gives it a copy of 4003's physical results.
        // This must happen before the activity is built, because the tabs fetch the class list
        // during setup.
        JsonObject student = support.server.store().find("students", "student_id", "4001").deepCopy();
        student.addProperty("student_id", "4005");
        student.addProperty("name", "孙小军");
        student.addProperty("student_no", "3");
        support.server.store().list("students").add(student);
        JsonObject tests = support.server.store().find("stu_physical", "student_id", "4003").deepCopy();
        tests.addProperty("student_id", "4005");
        support.server.store().list("stu_physical").add(tests);

        // current_item 3 makes the pager open on the last tab; group "1" gives the "男生" part of
        // the title.
        Intent intent = new Intent(support.context, HeadSportDetailActivity_.class).putExtra("group", "1").putExtra("classId", "71")
                .putExtra("className", "初一(1)班").putExtra("current_item", 3);
        HeadSportDetailActivity_ activity = Robolectric.buildActivity(HeadSportDetailActivity_.class, intent).setup().get();
        assertEquals("初一(1)班 男生", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("形态", pager.getAdapter().getPageTitle(1));

        // The fragment is looked up by type rather than by pager index, and its view is awaited
        // because the pager creates pages lazily.
        ListView overall = (ListView) view(fragment(activity, SportAllFragment.class)).findViewById(R.id.sport_all_user_lv);
        waitFor(() -> overall.getAdapter() != null);
        assertEquals(2, overall.getAdapter().getCount());
        // Row 0 holds the highest overall score, 90.4; row 1 is at the 良好 level.
        assertEquals("90.4", text(row(overall, 0), R.id.sport_all_lv_user_item_score));
        assertEquals("良好", text(row(overall, 1), R.id.sport_all_lv_user_item_level));

        View shape = view(fragment(activity, HeadSportShapeFragment.class));
        ListView bmi = (ListView) shape.findViewById(R.id.head_sport_shape_user_lv);
        waitFor(() -> bmi.getAdapter() != null);
        // The standard header names the grade and sex of the class shown.
        assertEquals("初一男生", text(shape, R.id.head_sport_shape_standard_grade));
        assertEquals("20.0", text(row(bmi, 1), R.id.head_sport_user_item_stu_bmi));
        assertEquals("正常", text(row(bmi, 1), R.id.head_sport_user_item_stu_score_level2));

        ListView lungs = (ListView) view(fragment(activity, HeadSportFunctionFragment.class)).findViewById(R.id.head_sport_function_user_lv);
        waitFor(() -> lungs.getAdapter() != null);
        // Vital capacity is shown with the unit "ml", and its level is shown next to it.
        assertEquals("2800ml", text(row(lungs, 0), R.id.head_sport_function_user_item_stu_score));
        assertEquals("良好", text(row(lungs, 0), R.id.head_sport_function_user_item_stu_stage_tv));

        View quality = view(fragment(activity, HeadSportQualityFragment.class));
        HorizontalListView items = (HorizontalListView) quality.findViewById(R.id.head_sport_quality_hlv_horizontal);
        ListView results = (ListView) quality.findViewById(R.id.head_sport_quality_user_lv);
        waitFor(() -> results.getAdapter() != null);
        assertEquals(4, items.getAdapter().getCount());
        assertEquals("8.1s", text(row(results, 0), R.id.head_sport_function_user_item_stu_score));
        // Tapping item 2 switches the results to the rope skip; the wait ends once row 0 shows
        // that item's 150次.
        items.performItemClick(null, 2, 2);
        waitFor(() -> "150次".equals(text(row(results, 0), R.id.head_sport_function_user_item_stu_score)));
        assertEquals("一分钟跳绳单项评分表", text(quality, R.id.head_sport_quality_standard_title));
        assertEquals("优秀", text(row(results, 0), R.id.head_sport_function_user_item_stu_stage_tv));
        assertEquals("120次", text(row(results, 1), R.id.head_sport_function_user_item_stu_score));
    }

    @Test
    public void physicalTestItemPageShowsTheItemUnderTheStudentsName() {
        // Student 4001 opens item grade "g4" with score id "4001-4", a pair that belongs to that
        // student.
        Intent intent = new Intent(support.context, TiZhiWebviewActivity_.class).putExtra("studentId", "4001")
                .putExtra("studentName", "王小明").putExtra("itemGradeId", "g4").putExtra("itemScoreId", "4001-4");
        TiZhiWebviewActivity_ activity = Robolectric.buildActivity(TiZhiWebviewActivity_.class, intent).setup().get();
        assertEquals("王小明", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        WebView web = (WebView) activity.findViewById(R.id.webview);
        // The page is delivered through loadDataWithBaseURL, so the test waits until the shadow
        // has recorded a call, then searches the HTML for the item name and its value.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("肺活量") && html.contains("2800ml"));
    }

    // ---- error paths ----

    @Test
    public void physicalTestItemOfAnotherStudentShowsNoData() {
        // Score id "4001-4" is requested under student 4002, which must end in the no_data_error
        // toast.
        Intent intent = new Intent(support.context, TiZhiWebviewActivity_.class).putExtra("studentId", "4002")
                .putExtra("studentName", "李小红").putExtra("itemGradeId", "g4").putExtra("itemScoreId", "4001-4");
        Robolectric.buildActivity(TiZhiWebviewActivity_.class, intent).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(support.context.getString(R.string.no_data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGradeWithoutClassesKeepsTheTabsHiddenAndSaysSo() {
        // Grade "9" has no classes: the screen shows a toast, hides the indicator and never sets a
        // pager adapter.
        SportGradeActivity_ activity = Robolectric.buildActivity(SportGradeActivity_.class, grade(SportGradeActivity_.class, "初三", "9", 2)).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该年级暂无班级", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.sport_grade_indicator).getVisibility());
        assertNull(((ViewPager) activity.findViewById(R.id.sport_grade_viewpager)).getAdapter());
    }

    @Test
    public void aTabWithoutTestResultsShowsTheServerMessageInItsErrorView() {
        // For grade "8", tab 0 must enter the ERROR state and show the server's message in its
        // nodata_msg view.
        SportGradeActivity_ activity = Robolectric.buildActivity(SportGradeActivity_.class, grade(SportGradeActivity_.class, "初二", "8", 1)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.sport_grade_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        MultiStateView state = (MultiStateView) view(activity.fragments.get(0)).findViewById(R.id.sport_normal_multiStateView);
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
        assertEquals("暂无体测数据", text(state.getView(MultiStateView.ViewState.ERROR), R.id.nodata_msg));
    }

    @Test
    public void aClassOverviewWithoutASexIsRefusedByTheServer() {
        // No sex extra is sent; the server refuses with a toast, and the count text stays empty.
        Intent intent = new Intent(support.context, HeadSportNormalActivity_.class)
                .putExtra("SportGradeNormalFragment.EXTRA_GRADE_ID", "7").putExtra("SportGradeNormalFragment.EXTRA_CLASS_ID", "71")
                .putExtra("SportGradeNormalFragment.EXTRA_GRADE_NAME", "初一(1)班");
        HeadSportNormalActivity_ activity = Robolectric.buildActivity(HeadSportNormalActivity_.class, intent).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择男生或女生", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.sport_grade_zonghe_jige_count));
    }
}

/*
 * Robolectric tests open the principal, grade-leader and head-teacher homes against the
 * ChatTestSupport server as the same logged-in user. Each test checks a home's tabs, then clicks a
 * tile on the first page and inspects the intent it starts. tabs() waits for a pager's adapter,
 * page() waits until the fragment manager holds enough fragments and returns one by index, and
 * nextStarted() reads the next activity started anywhere in the application. The grade-leader test
 * edits the store before its home opens, which changes the tabs shown.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ClassesModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homes the role grid opens for 张伟: principal, grade leader, head teacher. */
@RunWith(RobolectricTestRunner.class)
public class RoleHomesTest {
    private ChatTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Returns the pager only once its adapter is set, so tab counts and titles can be read right
     * away.
     */
    private static ViewPager tabs(Activity home, int pagerId) {
        ViewPager pager = (ViewPager) home.findViewById(pagerId);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    /**
     * The null check comes before size, so the wait copes with a manager that has no fragment list
     * yet; pages are taken in the manager's order.
     */
    private static Fragment page(FragmentActivity home, int index) {
        waitFor(() -> home.getSupportFragmentManager().getFragments() != null
                && home.getSupportFragmentManager().getFragments().size() > index);
        return home.getSupportFragmentManager().getFragments().get(index);
    }

    /**
     * Reads from the application shadow, so an activity started by a fragment's view is found as
     * well.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void thePrincipalSeesOneTabPerGradeAndOpensItsEvaluationPage() {
        XiaoZhangIndexActivity_ home = Robolectric.buildActivity(XiaoZhangIndexActivity_.class).setup().get();
        ViewPager pager = tabs(home, R.id.viewpager);

        assertEquals("校长", ((TextView) home.findViewById(R.id.topbar_title)).getText().toString());
        // Two grades give two tabs, and the second tab is titled by its grade.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("初二", pager.getAdapter().getPageTitle(1));
        // The evaluation tile on the first page starts WebViewActivity_ with the page URL in its
        // url extra.
        page(home, 0).getView().findViewById(R.id.evaluate_lt).performClick();

        Intent web = nextStarted();
        assertEquals(WebViewActivity_.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertTrue(url.startsWith(app.server.baseUrl() + "/mobile/api_evaluate/leader_index?"));
        // The URL carries the first tab's grade 7 and the term read from the store at run time, so
        // the check follows whatever current_term holds.
        assertTrue(url.contains("grade_id=7") && url.contains("term_id=" + app.server.store().data.get("current_term").getAsString()));
    }

    @Test
    public void theGradeLeaderSeesTheGradesHeLeadsAndOpensTheirExams() {
        // Dropping the second grade_leaders entry before the home is built leaves one led grade,
        // so there is one tab.
        app.server.store().list("grade_leaders").remove(1);
        GradeIndexActivity_ home = Robolectric.buildActivity(GradeIndexActivity_.class).setup().get();
        ViewPager pager = tabs(home, R.id.viewpager);

        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("初一", pager.getAdapter().getPageTitle(0));
        page(home, 0).getView().findViewById(R.id.exam_lt).performClick();

        Intent exams = nextStarted();
        // The target activity is compared by class name only.
        assertEquals("cn.alvarel.alvarel2b.activity.GradeKaoShiActivity_", exams.getComponent().getClassName());
        assertEquals("7", exams.getStringExtra("gradeId"));
        assertEquals("初一", exams.getStringExtra("gradeName"));
    }

    @Test
    public void theHeadTeacherSeesHisClassAndOpensItsBoysSportTests() {
        HeadTeacherActivity_ home = Robolectric.buildActivity(HeadTeacherActivity_.class).setup().get();
        ViewPager pager = tabs(home, R.id.headteacher_viewpager);

        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("初一(1)班", pager.getAdapter().getPageTitle(0));
        // The boys' sport tile passes the class id and the sex as string extras under these
        // literal keys.
        page(home, 0).getView().findViewById(R.id.head_man_lt).performClick();

        Intent sport = nextStarted();
        assertEquals("cn.alvarel.alvarel2b.activity.HeadSportNormalActivity_", sport.getComponent().getClassName());
        assertEquals("71", sport.getStringExtra("SportGradeNormalFragment.EXTRA_CLASS_ID"));
        assertEquals("1", sport.getStringExtra("SportGradeActivity.EXTRA_SEX"));
        page(home, 0).getView().findViewById(R.id.head_exam_lt).performClick();
        // The exam tile passes a ClassesModel parcel whose class id is 71.
        assertEquals("71", ((ClassesModel) nextStarted().getParcelableExtra("classesModel")).getClass_id());
    }
}

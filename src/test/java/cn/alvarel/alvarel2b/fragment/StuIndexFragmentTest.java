/*
 * Checks the students tab of the home screen for a logged-in teacher. Each test builds a plain
 * FragmentActivity and commits StuIndexFragment_ into its content view synchronously, then polls
 * until the fragment's asynchronous load has filled the grid or switched the state view. Three
 * cases are covered: the grid of taught classes and where taps lead, a teacher with no classes,
 * and a server that cannot be reached. The server and login belong to StudentTestSupport, which is
 * built before each test and stopped after it.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.activity.AllStudentActivity_;
import cn.alvarel.alvarel2b.activity.ClassStudentActivity_;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.alvarel.alvarel2b.StudentTestSupport.text;
import static cn.alvarel.alvarel2b.StudentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StuIndexFragmentTest {
    /**
     * Created fresh for each test in setUp and stopped in tearDown, so no server or login carries
     * over between tests.
     */
    private StudentTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new StudentTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** The home screen's second tab, hosted as IndexActivity hosts it. */
    private FragmentActivity studentsTab(String username) throws Exception {
        // The login has to happen before the fragment is added, because the class request starts
        // as soon as the fragment is created.
        support.login(username);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment immediately, so its views can be looked up as soon as
        // this method returns.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StuIndexFragment_.newInstance(1)).commitNow();
        return home;
    }

    @Test
    public void taughtClassesOpenTheirStudents() throws Exception {
        FragmentActivity home = studentsTab("zhangwei");
        GridView grid = (GridView) home.findViewById(R.id.stu_index_gridview);
        // The adapter is only set once the class list has arrived, so reading the count before
        // this wait would fail.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("初一(1)班", text(grid.getAdapter().getView(0, null, grid), R.id.item_class_text));
        assertEquals("初一(2)班", text(grid.getAdapter().getView(1, null, grid), R.id.item_class_text));

        // Position 1 is the second cell, 初一(1)班 being at 0. The extra asserted below shows that
        // this class has class_id "72".
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassStudentActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("72", ((ClassesModel) next.getParcelableExtra("classesModel")).getClass_id());

        // The top bar's finish button opens the list of all students rather than closing the tab.
        home.findViewById(R.id.topbar_finish).performClick();
        assertEquals(AllStudentActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teacherWithoutClassesIsTold() throws Exception {
        // Blanking head_teacher_id and emptying courses on every stored class leaves wangqiang
        // with no class, either as head teacher or as subject teacher.
        for (JsonElement c : support.server.store().list("classes")) {
            c.getAsJsonObject().addProperty("head_teacher_id", "");
            c.getAsJsonObject().add("courses", new JsonArray());
        }
        FragmentActivity home = studentsTab("wangqiang");
        MultiStateView state = (MultiStateView) home.findViewById(R.id.stu_index_stateView);
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
        assertEquals("无任课班级", text(state, R.id.nodata_msg));
    }

    @Test
    public void unreachableServerShowsTheErrorState() throws Exception {
        // Logging in while the server is still up means that only the later class request fails,
        // not the login.
        support.login("zhangwei");
        // the school's server is out of reach when the tab asks for the classes
        support.server.stop();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StuIndexFragment_.newInstance(1)).commitNow();
        MultiStateView state = (MultiStateView) home.findViewById(R.id.stu_index_stateView);
        // The error state alone is the expected result; no message is checked here.
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
    }
}

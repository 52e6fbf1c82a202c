/*
 * Opens the whole-school student list, where each grade from the server becomes a pager tab and
 * the selected grade's classes fill a grid. Clicking a class starts ClassStudentActivity_ with
 * that class passed as a parcelable ClassesModel. The test checks the tabs, the grid and the
 * started intent, waiting on each adapter because both lists load asynchronously.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.model.ClassesModel;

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
public class AllStudentActivityTest {
    private StudentTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new StudentTestSupport();
        support.login("zhangwei");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void gradeTabsListTheirClasses() {
        AllStudentActivity_ activity = Robolectric.buildActivity(AllStudentActivity_.class).setup().get();
        assertEquals("全校学生", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.class_pager);
        // The pager gets its adapter only after the grades arrive: two grades, 初一 then 初二, in
        // server order.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("初一", pager.getAdapter().getPageTitle(0));
        assertEquals("初二", pager.getAdapter().getPageTitle(1));

        GridView grid = (GridView) activity.findViewById(R.id.class_gridview);
        // The grid fills separately, with the first tab's classes, so it needs its own wait.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("初一(2)班", text(grid.getAdapter().getView(1, null, grid), R.id.item_class_text));
        // Position 1 is the second class, 初一(2)班, and that same model must come back out of the
        // started intent.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassStudentActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("初一(2)班", ((ClassesModel) next.getParcelableExtra("classesModel")).getName());
    }
}

/*
 * Drives the moral-education screens under Robolectric, with a teacher account logged in before
 * each test and the support stopped after it. The task list fills asynchronously. A tapped task
 * queues the class list for that task, and the test builds that screen from the queued intent. A
 * tapped class there queues the class activity detail screen, and the test checks the ids carried
 * in its extras.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static cn.alvarel.alvarel2b.StudentTestSupport.text;
import static cn.alvarel.alvarel2b.StudentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Evaluation area: the moral-education tasks of the grades a teacher leads (grid icon 德育) and a task's classes. */
@RunWith(RobolectricTestRunner.class)
public class DeYuActScreensTest {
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
    public void gradeTasksOpenTheirClassesAndAClassOpensItsActivity() {
        DeYuActMainActivity_ activity = Robolectric.buildActivity(DeYuActMainActivity_.class).setup().get();
        // The list and its adapter exist only once the reply has arrived, so the test polls until
        // both are present before asserting anything.
        waitFor(() -> activity.findViewById(R.id.deyu_act_main_listview) != null
                && ((PullToRefreshListView) activity.findViewById(R.id.deyu_act_main_listview)).getRefreshableView().getAdapter() != null);
        assertEquals("德育活动", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.deyu_act_main_listview)).getRefreshableView();
        ListAdapter rows = ClassEvaluateScreensTest.rows(list);
        // The trailing comment lists grades 7 and 8, but the count is 3 rows, so the rows are
        // tasks and not grades.
        assertEquals(3, rows.getCount()); // grades 7 and 8, newest first
        // Adapter row 2 is read here, while the click below uses list position 3. The ListView
        // counts the pull-to-refresh header ahead of the tasks, so list positions run one ahead of
        // rows.
        View task = rows.getView(2, null, list);
        assertEquals("国庆手抄报", text(task, R.id.deyu_active_name));
        assertEquals("张伟", text(task, R.id.deyu_active_publish));
        assertEquals("初一(1)班、初一(2)班", text(task, R.id.deyu_active_class));

        list.performItemClick(null, 3, 0);
        // The click only queues an intent, so it is taken from the application shadow and fed to a
        // fresh activity by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DeYuActIItemInfoActivity_ classes = Robolectric.buildActivity(DeYuActIItemInfoActivity_.class, next).setup().get();
        ListView classList = (ListView) classes.findViewById(R.id.deyu_act_item_info_listview);
        waitFor(() -> classList.getAdapter() != null);
        assertEquals(2, classList.getAdapter().getCount());
        assertEquals("初一(2)班", text(classList.getAdapter().getView(1, null, classList), R.id.deyu_at_item_info_item_name));

        // The class list has no header, so position 1 is the same second class that was checked
        // just above. Its ids travel as string extras.
        classList.performItemClick(null, 1, 1);
        Intent classActivity = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HeadTeaActDetActivity_.class.getName(), classActivity.getComponent().getClassName());
        assertEquals("72", classActivity.getStringExtra("classId"));
        assertEquals("6101", classActivity.getStringExtra("id"));
    }
}

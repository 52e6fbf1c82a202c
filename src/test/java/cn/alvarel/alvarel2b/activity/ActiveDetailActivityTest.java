/*
 * Opens one student's activity detail for event 5001 as the activity tab would, using the teacher
 * logged in by StudentTestSupport. The test waits until the photo grid has an adapter, which marks
 * the server reply as applied. It then checks the title, name, state, parent feedback, feedback
 * date and photo count.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;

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

/** One activity of a student, as the activity tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActiveDetailActivityTest {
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
    public void activityWithFeedbackAndPhotos() {
        // The studentName extra is shown as the title-bar text; eventId and studentId select the
        // record that the server returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailActivity_.class)
                .putExtra("eventId", "5001").putExtra("studentId", "4001").putExtra("studentName", "王小明");
        ActiveDetailActivity_ activity = Robolectric.buildActivity(ActiveDetailActivity_.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        GridView photos = (GridView) activity.findViewById(R.id.active_detail_gridview);
        // Every later assertion depends on the reply, so the grid adapter appearing is used as the
        // sign that loading finished.
        waitFor(() -> photos.getAdapter() != null);
        assertEquals("王小明", text(root, R.id.topbar_title));
        assertEquals("国庆手抄报", text(root, R.id.active_name));
        assertEquals("已完成", text(root, R.id.active_state));
        assertEquals("孩子自己查资料完成了手抄报。", text(root, R.id.parent_feedback_tv));
        // The feedback date is shown followed by the suffix " 反馈".
        assertEquals("2024-10-05 反馈", text(root, R.id.feedback_date));
        assertEquals(View.VISIBLE, photos.getVisibility());
        // The seeded activity has one photo, so the grid shows exactly one cell.
        assertEquals(1, photos.getAdapter().getCount());
    }
}

/*
 * Opens one class's student list from a ClassesModel extra and checks the rows and the detail
 * intent a click produces. A second case removes the class's only student from the server store,
 * so the server answers with a message that the list's state view shows in its ERROR state.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.widget.MultiStateView;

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

@RunWith(RobolectricTestRunner.class)
public class ClassStudentActivityTest {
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

    /**
     * The title and the request both come from the model's id and name, so any class id can be
     * opened.
     */
    private ClassStudentActivity_ open(String classId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassStudentActivity_.class)
                .putExtra("classesModel", new ClassesModel(classId, name));
        return Robolectric.buildActivity(ClassStudentActivity_.class, intent).setup().get();
    }

    @Test
    public void studentsOfTheClassOpenTheirDetail() {
        ClassStudentActivity_ activity = open("71", "初一(1)班");
        assertEquals("初一(1)班", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        ListView list = (ListView) activity.findViewById(R.id.stu_listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("李小红", text(row, R.id.stu_name_tv));
        assertEquals("2", text(row, R.id.stu_no));

        // Position 1 is the second row, 李小红. The intent carries that student's id and name plus
        // the class id from the model, 71.
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StuDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("4002", next.getStringExtra("studentId"));
        assertEquals("李小红", next.getStringExtra("studentName"));
        assertEquals("71", next.getStringExtra("classId"));
    }

    @Test
    public void classWithoutStudentsShowsTheServerMessage() {
        // Removes the third stored student from the server's live list before the screen loads;
        // the test depends on that leaving class 72 empty.
        support.server.store().list("students").remove(2);
        ClassStudentActivity_ activity = open("72", "初一(2)班");
        MultiStateView state = (MultiStateView) activity.findViewById(R.id.stu_list_stateView);
        // The server's message for an empty class is shown in the nodata_msg view of the ERROR
        // state.
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
        assertEquals("该班级暂无学生", text(state, R.id.nodata_msg));
    }
}

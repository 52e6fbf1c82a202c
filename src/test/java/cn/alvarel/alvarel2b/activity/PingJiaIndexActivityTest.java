/*
 * A Robolectric test drives PingJiaIndexActivity_ against the server of StudentTestSupport,
 * logging in before the test and stopping the server after it. The activity shows one
 * WebViewFragment per class in a ViewPager, and each fragment loads a teacher_index URL carrying
 * the teacher, term and class. The test finds the page of class 71 and calls the page's JavaScript
 * bridge the way its link would. It then follows the started intent into PingJiaWebListActivity_
 * and checks the task URL that activity loads.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.fragment.PingJiaJsInterface;
import cn.alvarel.alvarel2b.fragment.WebViewFragment;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluation area: the evaluation home (grid icon 评价), one web page per class, and a task link of the page. */
@RunWith(RobolectricTestRunner.class)
public class PingJiaIndexActivityTest {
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
    public void onePagePerClassWhoseTaskLinkOpensTheTaskPage() {
        PingJiaIndexActivity_ activity = Robolectric.buildActivity(PingJiaIndexActivity_.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pingjia_viewpager);
        // Both the adapter and the two fragments appear only after loading, so the wait covers
        // both before titles or pages are read.
        waitFor(() -> pager.getAdapter() != null && activity.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals("评价任务", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        assertEquals("初一(1)班", pager.getAdapter().getPageTitle(0));
        assertEquals("初一(2)班", pager.getAdapter().getPageTitle(1));

        WebView page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Each page is matched by the class_id in its url argument rather than by its position
            // in the fragment manager.
            if (f.getArguments().getString("url").contains("class_id=71")) {
                page = (WebView) ((WebViewFragment) f).getView();
            }
        }
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL is checked by prefix and by its individual parameters, so the order of the
        // parameters does not matter.
        assertTrue(url, url.startsWith(support.server.baseUrl() + "/mobile/api_evaluate/teacher_index?"));
        assertTrue(url, url.contains("teacher_id=501") && url.contains("term_id=2024-2025-1") && url.contains("type=1"));

        // the page's link calls the bridge the way its script does
        ((PingJiaJsInterface) shadowOf(page).getJavascriptInterface("android")).get_task_id("/api_evaluate/task_detail?task_id=8101");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PingJiaWebListActivity_.class.getName(), next.getComponent().getClassName());
        PingJiaWebListActivity_ task = Robolectric.buildActivity(PingJiaWebListActivity_.class, next).setup().get();
        assertEquals("学生评价", text(task.getWindow().getDecorView(), R.id.topbar_title));
        // The task page loads the server base URL plus /mobile plus the relative path that was
        // passed to the bridge.
        assertEquals(support.server.baseUrl() + "/mobile/api_evaluate/task_detail?task_id=8101",
                shadowOf((WebView) task.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}

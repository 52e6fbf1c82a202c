/*
 * Hosts the micro-course tab of one homework in a bare FragmentActivity as zhangwei, then checks
 * its course row, the switch that sets whether students can see the topic, and the chooser behind
 * the publish button.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.MyWeiKeChengActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A homework's micro-course tab: its courses, the students-can-see switch and the publish sheet. */
@RunWith(RobolectricTestRunner.class)
public class My_WeiKeChengListFragmentTest {
    private ChatTestSupport app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void coursesSwitchAndPublishChooser() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Arguments are the topic id, class id 71 and course id 1; the topic id is what the switch
        // and the chooser use later.
        My_WeiKeChengListFragment tab = My_WeiKeChengListFragment.newInstance("bj001-7-9101", "71", "1");
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits until the single course has loaded, the fragment's isResumed field reads false and
        // the RecyclerView has laid out at least one child.
        waitFor(() -> tab.videoList.size() == 1 && !tab.isResumed && tab.recyclerView.getChildCount() >= 1);
        assertEquals("第1题:《春》朗读指导",
                ((TextView) tab.recyclerView.getChildAt(0).findViewById(R.id.item_weikecheng_title)).getText().toString());
        assertEquals("张伟", ((TextView) tab.recyclerView.getChildAt(0).findViewById(R.id.item_weikecheng_teacher)).getText().toString());

        // Tapping the switch stores 1 for this topic under weike_topic_show and shows the success
        // toast.
        tab.slideSwitch.performClick();
        waitFor(() -> "更改状态成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, app.server.store().data.getAsJsonObject("weike_topic_show").get("bj001-7-9101").getAsInt());

        tab.publishLayout.performClick();
        // Choosing pop_from_classes in the dialog opens MyWeiKeChengActivity with type 2 and the
        // topic id.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_from_classes).performClick();
        Intent library = shadowOf(host).getNextStartedActivity();
        assertEquals(MyWeiKeChengActivity.class.getName(), library.getComponent().getClassName());
        assertEquals(2, library.getIntExtra("type", 0));
        assertEquals("bj001-7-9101", library.getStringExtra("topicId"));
    }
}

/*
 * Checks publishing library video 202 to a homework topic. Committing without a question number
 * only shows a toast. The number is then chosen in a separate chooser activity, and its result is
 * fed back by hand. A second commit writes the course into the server store. Robolectric does not
 * launch the chooser from startActivityForResult, so the test builds it from the captured intent
 * and replays its result into the publish screen.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a library video to a homework topic under a picked question number. */
@RunWith(RobolectricTestRunner.class)
public class WeiKe_SecondPublishActivityTest {
    private ChatTestSupport app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void videoIsPublishedUnderTheChosenNumber() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        // The final assertions expect the stored groupId to equal the part of this topicId before
        // its first dash; shijian travels as a long extra.
        Intent intent = new Intent().putExtra("videoid", "202").putExtra("topicId", "bj001-7-9101")
                .putExtra("title", "文言文虚词").putExtra("zhishidian", "文言文").putExtra("shijian", 1728430000L);
        WeiKe_SecondPublishActivity publish = Robolectric.buildActivity(WeiKe_SecondPublishActivity.class, intent).setup().get();
        assertEquals("知识点:文言文", ((TextView) publish.findViewById(R.id.second_zhishidian)).getText().toString());

        publish.findViewById(R.id.second_publish_commit).performClick();
        // The first commit is refused before any request because no question number has been
        // chosen yet.
        assertEquals("请选择题号", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.second_publish_weikecheng_tihao_rl).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(publish).getNextStartedActivityForResult();
        // The chooser is built from the exact intent the publish screen sent, so it sees the same
        // extras it would in the app.
        WeiKe_ChoosePublishTargetActivity chooser = Robolectric.buildActivity(WeiKe_ChoosePublishTargetActivity.class, choose.intent).setup().get();
        RecyclerView numbers = (RecyclerView) chooser.findViewById(R.id.choosepublishtarget_recyclerview);
        // Rows arrive after a server reply; at least two must exist because the second is clicked.
        waitFor(() -> numbers.getChildCount() >= 2);
        // Index 1 is the second number. That is why the label later reads as question two and the
        // stored order is 2.
        numbers.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // receiveResult matches the pending request by its intent and delivers the chooser's
        // result intent to the publish screen's onActivityResult.
        shadowOf(publish).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("第2题", ((TextView) publish.findViewById(R.id.second_publish_weikecheng_tihao_tv)).getText().toString());

        publish.findViewById(R.id.second_publish_commit).performClick();
        waitFor(publish::isFinishing);
        // Scans every stored course and keeps the last one whose videoId is 202; if none matches,
        // course stays null and the next line throws a NullPointerException.
        JsonObject course = null;
        for (JsonElement e : app.server.store().list("weike_courses")) {
            if (e.getAsJsonObject().get("videoId").getAsString().equals("202")) {
                course = e.getAsJsonObject();
            }
        }
        assertEquals("bj001-7-9101", course.get("topicId").getAsString());
        assertEquals(2, course.get("order").getAsInt());
        assertEquals("bj001", course.get("groupId").getAsString());
    }
}

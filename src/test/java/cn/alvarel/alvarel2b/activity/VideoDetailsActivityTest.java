/*
 * Drives the micro-course details screen from start to finish against the test server. It opens
 * course 301 and waits for its entity to load, then checks the rendered fields. It taps the cover
 * to start the player, then deletes the course through the top-bar popup and a confirmation
 * dialog. The test object subscribes itself to the default EventBus so the deletion's BundleEvent
 * lands in events. tearDown unregisters it and stops the test app.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.event.BundleEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A micro-course's details, playing it and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    private ChatTestSupport app;
    /**
     * Filled by EventBus delivery; the test reads only index 0, and only after the activity is
     * finishing, so the event has already been posted.
     */
    public final List<BundleEvent> events = new ArrayList<>();

    /**
     * EventBus finds this subscriber by its onEvent name once register is called; each delivered
     * event is appended in arrival order.
     */
    public void onEvent(BundleEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // Unregistering keeps later tests' events out of this instance's list; app is assigned
        // inside the test, so stop assumes the test got past its first line.
        EventBus.getDefault().unregister(this);
        app.stop();
    }

    private static String text(VideoDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsPlayAndDelete() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        // Registered after login but before the activity is built, so no event raised during setup
        // or the delete can be missed.
        EventBus.getDefault().register(this);
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("videoid", "301")).setup().get();
        // The entity is filled from the server reply on another thread, so every text check below
        // must wait for it first.
        waitFor(() -> details.entity != null);
        assertEquals("第1题:《春》朗读指导", text(details, R.id.detail_title_no_tv));
        assertEquals("微课程号:301", text(details, R.id.video_details_title));
        assertEquals("播放3次", text(details, R.id.video_details_read_count));
        assertEquals("张伟", text(details, R.id.video_details_create_user));
        assertEquals("知识点:现代文阅读;朗读", text(details, R.id.video_details_tigan_zhishidian));

        details.findViewById(R.id.video_details_iv).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(WeiKe_ShowVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the server's course page URL, built from the base URL and the course
        // id 301, rather than a media file path.
        assertEquals(app.server.baseUrl() + "/weike/api/v1/app/course/301/page", play.getStringExtra("url"));

        details.findViewById(R.id.topbar_finish).performClick();
        // The popup's content view is clicked as a whole; that click is what brings up the
        // confirmation dialog handled on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(details::isFinishing);
        // The store row must be gone, proving the delete reached the server before the posted
        // event is checked.
        assertNull(app.server.store().find("weike_courses", "id", "301"));
        assertEquals(10011, events.get(0).code);
        assertEquals("301", events.get(0).extras.getString("videoid"));
    }
}

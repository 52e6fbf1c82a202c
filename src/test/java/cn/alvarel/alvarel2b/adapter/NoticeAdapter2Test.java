/*
 * Fetches the home notice feed through the app's own signed ApiClient against the test server. It
 * parses the reply's data object with a Gson that reads only @Expose fields. The result is
 * rendered through NoticeAdapter2 to check one row's text and pictures. The callback writes body
 * and the test polls it, so the adapter only sees data once the reply has arrived.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ApiClient;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.reponse.IndexNoticeResponse;

import com.google.gson.GsonBuilder;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NoticeAdapter2Test {
    private ChatTestSupport support;
    /**
     * Null until the callback runs; on failure it becomes "failed", which makes the JSON parse
     * below throw instead of leaving the wait hanging.
     */
    private String body;

    @Before
    public void setUp() throws Exception {
        support = new ChatTestSupport();
        support.login("zhangwei");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedRowsShowTheStoredNotices() throws Exception {
        // The request is signed with the key set up by the login in setUp; type and page are
        // passed as query parameters.
        new ApiClient().getSigned(support.context, support.server.baseUrl() + "/layout/api/pm/index.json?type=4&page=1", new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] result) {
                body = new String(result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] result, Throwable error) {
                body = "failed";
            }
        });
        waitFor(() -> body != null);
        // Only the reply's data member is parsed, and any response field lacking @Expose keeps its
        // default value.
        IndexNoticeResponse feed = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson(new JSONObject(body).getJSONObject("data").toString(), IndexNoticeResponse.class);
        NoticeAdapter2 adapter = new NoticeAdapter2(support.context, feed.getList());
        assertEquals(1, adapter.getCount());

        // A fresh FrameLayout parent and a null convertView make the adapter inflate a new row.
        View row = adapter.getView(0, null, new FrameLayout(support.context));
        assertEquals("王强", text(row, R.id.name));
        assertEquals("学校通知", text(row, R.id.type));
        assertEquals("全校", text(row, R.id.class_name));
        assertEquals("周五下午召开全体教师会议", text(row, R.id.content));
        LinearLayout pictures = (LinearLayout) row.findViewById(R.id.img_layout);
        // The stored notice carries one picture, so the picture layout must be visible with
        // exactly one child.
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(1, pictures.getChildCount());
    }
}

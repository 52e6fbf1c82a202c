/*
 * Opens the head teacher's in-class screen for class 71 and picks its course-1 page. It checks the
 * records list: day, month, weekday and subject per row, the praised and unfinished name grids,
 * and the no-evaluation note. It then checks paging by pull-up. The second test adds three records
 * on one date so that a day's records span a page boundary. It then checks that the next page
 * joins that day instead of repeating rows.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.HeadInclassActivity_;
import cn.alvarel.alvarel2b.model.ClassesModel;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The head teacher's in-class records of 初一(1)班 语文, from the head-teacher class page. */
@RunWith(RobolectricTestRunner.class)
public class HeadKeTangFragmentTest {
    private ChatTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The pull-to-refresh list wraps its adapter with a header. Unwrapping HeaderViewListAdapter
     * counts only data rows; a plain adapter is returned as is.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The 语文 page of the class's in-class screen, as the head-teacher page opens it. */
    private HeadKeTangFragment chinese() {
        // The model is built from JSON so its serialized field names set class id, name and grade
        // id as the activity reads them.
        ClassesModel model = new Gson().fromJson("{\"class_id\":\"71\",\"name\":\"初一(1)班\",\"grade_id\":\"7\"}", ClassesModel.class);
        Intent open = new Intent(app.context, HeadInclassActivity_.class).putExtra("classesModel", model);
        HeadInclassActivity_ activity = Robolectric.buildActivity(HeadInclassActivity_.class, open).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headteacher_viewpager);
        // The pager holds two course fragments, created after the class's courses load; both must
        // exist before the search below.
        waitFor(() -> pager.getAdapter() != null && activity.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The fragment whose courseid argument is "1" is the 语文 page; if none has it, the
            // method fails with an AssertionError.
            if ("1".equals(f.getArguments().getString("courseid"))) {
                return (HeadKeTangFragment) f;
            }
        }
        throw new AssertionError("no 语文 page");
    }

    @Test
    public void recordsShowWhoWasPraisedAndWhoDidNotFinish() {
        HeadKeTangFragment f = chinese();
        ListView list = f.listView.getRefreshableView();
        // Six data rows means the first page has been fully rendered.
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 6);
        View newest = rows(list).getView(0, null, list);
        assertEquals("8", text(newest, R.id.tv_day));
        assertEquals("十月", text(newest, R.id.tv_month));
        assertEquals("星期二", text(newest, R.id.tv_week));
        assertEquals("语文 5 秋天的怀念 体会母爱", text(newest, R.id.item_subject_tv));
        GridView praised = (GridView) newest.findViewById(R.id.praise_name_gv);
        assertEquals("王小明", text(praised.getAdapter().getView(0, null, praised), R.id.name_text));
        GridView unfinished = (GridView) newest.findViewById(R.id.unfinish_name_gv);
        assertEquals("李小红", text(unfinished.getAdapter().getView(0, null, unfinished), R.id.name_text));
        assertEquals(View.GONE, newest.findViewById(R.id.homework_situation_lt_yichang_rl).getVisibility());
        // Row 1 has no evaluation, so it shows the not-checked note.
        assertEquals("本次作业暂无评价", text(rows(list).getView(1, null, list), R.id.not_check_tv));

        // The listener is wrapped around the fragment and driven directly, standing in for a
        // pull-up gesture.
        new HeadKeTangRefreshListener(f).onPullUpToRefresh(f.listView);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // An empty next page shows the no-data toast, sets perPage to 0 and leaves the six rows
        // unchanged.
        assertEquals(0, f.perPage);
        assertEquals(6, rows(list).getCount());
    }

    @Test
    public void aDaySplitAcrossPagesStaysOneDayWithoutRepeatedRows() {
        // Adds records 9007 to 9009 for class 71 and course 1, all on one date, before the screen
        // opens so the first load sees them; each gets a distinct section name.
        for (int id = 9007; id <= 9009; id++) {
            app.server.store().list("inclass_records").add(JsonParser.parseString("{\"class_feedback_id\":\"" + id + "\",\"class_id\":\"71\","
                    + "\"course_id\":\"1\",\"course_name\":\"语文\",\"teacher_id\":\"501\",\"date\":\"2024-09-23\",\"chapter\":\"\","
                    + "\"section\":\"复习" + id + "\",\"section_description\":\"\",\"knowledge_point\":\"\",\"images\":[]}"));
        }
        HeadKeTangFragment f = chinese();
        ListView list = f.listView.getRefreshableView();
        // With the added records, the first load shows eight rows.
        waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 8);

        new HeadKeTangRefreshListener(f).onPullUpToRefresh(f.listView);
        // The next page adds just one row, so rows from the split day are not repeated.
        waitFor(() -> rows(list).getCount() == 9);
        // The fifth entry of allClasses holds four records, joined from both pages; row 8 is the
        // older record that came with the second page.
        assertEquals(5, f.allClasses.size());
        assertEquals(4, f.allClasses.get(4).getData_list().size());
        assertEquals("语文 1 春 初读课文，认识生字", text(rows(list).getView(8, null, list), R.id.item_subject_tv));
    }
}

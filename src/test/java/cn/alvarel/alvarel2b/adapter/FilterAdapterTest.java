/*
 * Checks view recycling in the home feed's filter adapter. The "all" row hides its badge. When
 * that same view is passed back as convertView for the exam row, the badge must become visible
 * again, with the exam background and label. This catches a recycled row keeping the GONE state it
 * had before.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.FilterModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home area: the home feed's filter rows show a badge per type, none for "all". */
@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {

    @Test
    public void recycledAllRowShowsTheExamBadgeAgain() {
        FilterAdapter adapter = new FilterAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new FilterModel("全部", 0), new FilterModel("考试", 2))));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A null convertView makes the adapter inflate a new row.
        View all = adapter.getView(0, null, parent);
        assertEquals(View.GONE, all.findViewById(R.id.icon).getVisibility());

        // Handing back the "all" row's view as convertView is what exercises the recycling path.
        View exam = adapter.getView(1, all, parent);
        TextView badge = (TextView) exam.findViewById(R.id.icon);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // getCreatedFromResId reports which drawable resource the badge background was loaded
        // from.
        assertEquals(R.drawable.corner_exam, shadowOf(badge.getBackground()).getCreatedFromResId());
        assertEquals("考试", ((TextView) exam.findViewById(R.id.content)).getText().toString());
    }
}

/*
 * Shows one class exam as two swipeable tabs, a score page and an analysis page, both built from
 * the class id and exam id in the launching intent. The isAll flag picks either the all-subject or
 * the single-subject score fragment, and it is also passed to the analysis fragment.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.HeadExamDetailFragment;
import cn.alvarel.alvarel2b.fragment.HeadExamSingleFragment;
import cn.alvarel.alvarel2b.fragment.KaoShiFenXiFragment;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 班级考试详情：成绩单（单科或全科）与分析报告两页
 */
@EActivity(R.layout.activity_headteacher_main)
public class HeadExamDetailActivity extends BaseFragmentActivity {
    @ViewById(R.id.headteacher_indicator)
    TabPageIndicator tabIndicator;
    @ViewById(R.id.headteacher_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.topbar_title)
    TextView titleView;

    @AfterViews
    void initViews() {
        // A missing isAll extra reads as false, so the single-subject score page is shown unless
        // the caller asks for all subjects.
        boolean isAll = getIntent().getBooleanExtra("isAll", false);
        String examId = getIntent().getStringExtra("examId");
        String classId = getIntent().getStringExtra("classId");
        titleView.setText(R.string.exam);
        // Both pages are created once here and kept in this array, and the adapter hands out these
        // same instances instead of building a new one per position.
        final Fragment[] pages = {isAll ? HeadExamDetailFragment.newInstance(classId, examId)
                : HeadExamSingleFragment.newInstance(classId, examId), KaoShiFenXiFragment.newInstance(classId, examId, isAll)};
        // Titles match pages by index: position 0 is the score tab and position 1 the analysis
        // tab.
        final String[] titles = {"成绩", "分析"};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The indicator is bound only after the adapter is set, so it can read the two titles from
        // it.
        tabIndicator.setViewPager(viewPager);
    }
}

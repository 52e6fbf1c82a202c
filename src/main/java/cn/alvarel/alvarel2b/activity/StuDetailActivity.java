/*
 * Shows one student's details as four swipeable tabs, with the student's name in the top bar.
 * After the views are bound, initViews reads the student id, name and class id from the launching
 * intent and builds the four fragments in a fixed order. It hands them to a pager adapter that
 * takes its tab titles from a string array resource, then attaches the tab indicator to the pager.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.ActiveListFragment;
import cn.alvarel.alvarel2b.fragment.DeyuFragment;
import cn.alvarel.alvarel2b.fragment.DeyuFragment_;
import cn.alvarel.alvarel2b.fragment.PhysicalHeahlthFragment;
import cn.alvarel.alvarel2b.fragment.SubjectFragment;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 学生详情：学科分析、德育评价、活动、体质健康四个tab
 */
@EActivity(R.layout.activity_stu_detail)
public class StuDetailActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.stu_detail_indicator)
    TabPageIndicator indicator;
    @ViewById(R.id.stu_detail_pager)
    ViewPager viewPager;

    @AfterViews
    void initViews() {
        // The three extras come from the launching intent, and a missing one is passed on to the
        // fragments as null.
        String studentId = getIntent().getStringExtra("studentId");
        String studentName = getIntent().getStringExtra("studentName");
        String classId = getIntent().getStringExtra("classId");
        titleView.setText(studentName);

        // The deyu fragment is built directly and gets only the student id in its arguments, while
        // the other three use factory methods.
        Fragment deyuFragment = new DeyuFragment_();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        deyuFragment.setArguments(args);
        final Fragment[] fragments = {SubjectFragment.newInstance(studentId, studentName), deyuFragment,
                ActiveListFragment.newInstance(studentId, classId, studentName),
                PhysicalHeahlthFragment.newInstance(studentId, studentName)};
        // getPageTitle indexes this array by the same position as fragments, so the resource needs
        // at least four entries in the same order; with fewer, looking up a title throws.
        final String[] titles = getResources().getStringArray(R.array.stu_detail_tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setViewPager reads the pager's adapter, so it has to come after setAdapter.
        indicator.setViewPager(viewPager);
    }
}

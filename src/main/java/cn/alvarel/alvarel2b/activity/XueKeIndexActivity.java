/*
 * Shows the subject group's home screen: a title over a two-tab pager, exam first and practice
 * second, with a tab indicator tied to the pager.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.XueKeCategoryFragment;
import cn.alvarel.alvarel2b.fragment.XueKeZuLianXiFragment;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 学科组首页：考试（学科 → 年级）与练习两页
 */
@EActivity(R.layout.activity_headteacher_main)
public class XueKeIndexActivity extends BaseFragmentActivity {
    @ViewById(R.id.headteacher_indicator)
    TabPageIndicator tabIndicator;
    @ViewById(R.id.headteacher_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.topbar_title)
    TextView titleView;

    @AfterViews
    void initViews() {
        titleView.setText("学科");
        // pages and titles are parallel arrays indexed by pager position: 0 is the exam tab from
        // newInstance(0), and 1 is the practice tab; both are built once per initViews call.
        final Fragment[] pages = {XueKeCategoryFragment.newInstance(0), XueKeZuLianXiFragment.newInstance(1)};
        final String[] titles = {getString(R.string.exam), "练习"};
        // getItem hands out the prebuilt instance for a position; FragmentPagerAdapter asks for it
        // only when the fragment manager holds no fragment for that position yet.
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
        // Must follow setAdapter, since the indicator reads the pager's adapter for its tab
        // titles.
        tabIndicator.setViewPager(viewPager);
    }
}

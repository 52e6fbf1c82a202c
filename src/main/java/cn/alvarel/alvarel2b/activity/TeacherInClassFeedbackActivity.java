/*
 * Shows one in-class record as three tabs: details, performance and the in-class exercise.
 * initViews reads the feedback id and class id from the intent and builds one fragment per tab in
 * the order of tabTitles. A pager adapter serves those fragments, and every page is kept alive by
 * setting the off-screen limit to the page count.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.TeacherInClassDetailFragment;
import cn.alvarel.alvarel2b.fragment.TeacherInClassFeddbackFragment;
import cn.alvarel.alvarel2b.fragment.TeacherInclassAnswerFragment;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 【课中】一次课堂记录：课堂详情、课堂表现、就堂练习
 */
@EActivity(R.layout.activity_teacher_innerclass_feedback)
public class TeacherInClassFeedbackActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title)TextView titleView;
    @ViewById(R.id.indicator)TabPageIndicator tabIndicator;
    @ViewById(R.id.viewpager)ViewPager viewPager;

    /**
     * Titles are matched to fragments by index, so this order must follow the order of the add
     * calls in initViews.
     */
    String[] tabTitles = new String[] { "课堂详情", "课堂表现", "就堂练习" };
    ArrayList<Fragment> fragments = new ArrayList<>();

    @AfterViews
    void initViews() {
        // A missing feedbackId extra falls back to 0, and that value goes to all three fragments.
        int feedbackId = getIntent().getIntExtra("feedbackId", 0);
        String classId = getIntent().getStringExtra("classId");
        titleView.setText(R.string.in_class);
        fragments.add(TeacherInClassDetailFragment.newInstance(feedbackId));
        fragments.add(TeacherInClassFeddbackFragment.newInstance(classId, feedbackId));
        fragments.add(TeacherInclassAnswerFragment.newInstance(feedbackId));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // With the limit equal to the page count (3), every tab's fragment stays created while
        // swiping instead of being destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabIndicator.setViewPager(viewPager);
    }
}

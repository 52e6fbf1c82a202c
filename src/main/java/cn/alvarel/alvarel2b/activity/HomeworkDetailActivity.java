/*
 * Homework detail screen with three fixed tabs: homework content, homework feedback and a
 * micro-course list. After the views are bound, init reads the homework, class and course ids from
 * the launching intent. It attaches the pager adapter and indicator, and then creates the three
 * fragments in tab order. The adapter takes its page count and titles from tabTitles and its pages
 * from fragments, so both arrays must stay in step.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.HomeworkContentFragment_;
import cn.alvarel.alvarel2b.fragment.HomeworkFeedbackFragment_;
import cn.alvarel.alvarel2b.fragment.My_WeiKeChengListFragment;
import cn.alvarel.alvarel2b.widget.NoScrollViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 作业详情
 */
@EActivity(R.layout.activity_homework_detail)
public class HomeworkDetailActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title) TextView titleView;
    @ViewById(R.id.homedetail_viewpage_title) TabPageIndicator indicator;
    @ViewById(R.id.homedetail_pager) NoScrollViewPager pager;

    private String homeworkId, classId, courseId;
    /**
     * Its length sets the page count in getCount, so it must match the number of fragments added
     * in init.
     */
    String[] tabTitles = new String[] { "作业内容", "作业评价", "微课程" };
    ArrayList<Fragment> fragments = new ArrayList<>();

    @AfterViews
    void init() {
        // Any of these extras is null when the intent does not carry it, and it is passed on
        // unchanged to the fragments.
        homeworkId = getIntent().getStringExtra("homeworkId");
        classId = getIntent().getStringExtra("classId");
        courseId = getIntent().getStringExtra("courseId");
        titleView.setText(R.string.homeowrk);
        // The adapter is attached before the fragments list is filled; getItem reads the list by
        // position, so it has to be complete by the time the pager asks for a page.
        pager.setAdapter(new MViewpagetAdapter(this, getSupportFragmentManager()));
        indicator.setViewPager(pager);
        fragments.add(HomeworkContentFragment_.newInstance(homeworkId,classId));
        fragments.add(HomeworkFeedbackFragment_.newInstance(homeworkId, classId));
        // The first argument joins the school code, "-7-" and the homework id, e.g. code "S1" and
        // id "42" give "S1-7-42".
        fragments.add(My_WeiKeChengListFragment.newInstance(K12Application.getInstance().getSchool().getSchool_code() + "-7-" + homeworkId, classId, courseId));
        // With three fragments the limit is 3, so all tabs stay alive while switching.
        pager.setOffscreenPageLimit(fragments.size());
    }

    static class MViewpagetAdapter extends FragmentPagerAdapter {

            final HomeworkDetailActivity activity;

            public MViewpagetAdapter(HomeworkDetailActivity activity, FragmentManager fm) {
                super(fm);
                this.activity = activity;
            }

            @Override
            public int getCount() {
                return activity.tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Position i returns the fragment added i-th in init, matching tabTitles[i].
                return activity.fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return activity.tabTitles[position];
            }

        }
}

/*
 * Two-tab exam screen. initViews builds a class-comparison fragment and an analysis fragment from
 * the intent's isAll and examId extras and hangs them on the pager, whose tabs are labelled from
 * titles.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.GradeExamSingleFragment;
import cn.alvarel.alvarel2b.fragment.GradeFenXiFragment;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 年级考试详情：各班对比（单科或全科）与年级分析报告两页
 */
@EActivity(R.layout.activity_headteacher_main)
public class GradeExamDetailActivity extends BaseFragmentActivity {
    @ViewById(R.id.headteacher_indicator)
    TabPageIndicator tabIndicator;
    @ViewById(R.id.headteacher_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.topbar_title)
    TextView titleView;

    @AfterViews
    void initViews() {
        boolean isAll = getIntent().getBooleanExtra("isAll", false);
        String examId = getIntent().getStringExtra("examId");
        String api = K12Application.getInstance().getSessionId() + "/situation/api/";
        // isAll picks the endpoint and the key together: true gives GradeCoursesExam with
        // exam_info_id, and false gives GradeCourseExam with exam_id.
        String exam = isAll ? "GradeCoursesExam" : "GradeCourseExam";
        String key = isAll ? "exam_info_id" : "exam_id";
        titleView.setText(R.string.exam);
        // The placeholders stay in the URLs and are handed to the fragments together with examId,
        // and the report URL also carries %2$s for uid. Example with isAll false:
        // <sessionId>/situation/api/GradeCourseExam/details.json?exam_id=%1$s.
        final Fragment[] pages = {GradeExamSingleFragment.newInstance(api + exam + "/details.json?" + key + "=%1$s", examId),
                GradeFenXiFragment.newInstance(api + "v2/" + exam + "/report?" + key + "=%1$s&uid=%2$s", examId)};
        final String[] titles = {"班级对比", "分析"};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above, so titles must stay in the same order as
                // pages.
                return pages[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabIndicator.setViewPager(viewPager);
    }
}

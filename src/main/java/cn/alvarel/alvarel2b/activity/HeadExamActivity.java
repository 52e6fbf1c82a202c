/*
 * Shows one pager tab per exam course of a class, each page a HeadExamFiveFragment. initViews
 * reads the ClassesModel extra, sets the title, hides the tabs, shows a loading dialog and
 * requests class_course.json for that class through prefStore. parseCourses decodes the reply and
 * calls showCourses, which builds the adapter from the course list and reveals the tabs.
 * classesModel must be set before showCourses, since every page takes its grade and class ids from
 * it.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.HeadExamFiveFragment;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.model.ExamCourseModel;
import cn.alvarel.alvarel2b.reponse.ExamCourseResponse;

import com.google.gson.GsonBuilder;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 班主任：本班考试，每门课程（"0" 为总分）一页历次考试
 */
@EActivity(R.layout.activity_headteacher_main)
public class HeadExamActivity extends BaseFragmentActivity {
    @ViewById(R.id.headteacher_indicator)
    TabPageIndicator tabIndicator;
    @ViewById(R.id.headteacher_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.topbar_title)
    TextView titleView;

    /**
     * Set once in initViews and read by each page the adapter builds.
     */
    ClassesModel classesModel;
    /**
     * Replaced on each showCourses; the adapter reads it live for count, pages and titles.
     */
    ArrayList<ExamCourseModel> courses;

    /**
     * %1$s takes the class id: id 12 gives ".../class_course.json?class_id=12&type=exam" after the
     * session prefix.
     */
    private String courseUrl = K12Application.getInstance().getSessionId() + "/layout/api/index/class_course.json?class_id=%1$s&type=exam";

    @AfterViews
    void initViews() {
        classesModel = getIntent().getParcelableExtra("classesModel");
        titleView.setText(classesModel.getName() + getString(R.string.exam));
        // Hidden until showCourses has an adapter to show.
        tabIndicator.setVisibility(View.GONE);
        showProgressDialog("", getString(R.string.loading));
        // The class id is put into the URL here, not sent as separate params.
        prefStore.getSigned(this, String.format(courseUrl, classesModel.getClass_id()), new HeadExamResponseHandler(this));
    }

    /**
     * The bytes are decoded with the platform default charset; a parse error is printed and the
     * tabs stay hidden.
     */
    void parseCourses(byte[] data) {
        try {
            showCourses(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    .fromJson(new String(data), ExamCourseResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showCourses(ExamCourseResponse response) {
        courses = response.getList();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return courses.size();
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter reuses a fragment it already holds for a position, so the
                // ids are fixed when a page is first built.
                return HeadExamFiveFragment.newInstance(classesModel.getGrade_id(), classesModel.getClass_id(), courses.get(position).getId());
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return courses.get(position).getName();
            }
        });
        // Keeps every course page alive; 4 courses give a limit of 4. ViewPager raises a value
        // below 1 to 1.
        viewPager.setOffscreenPageLimit(courses.size());
        tabIndicator.setVisibility(View.VISIBLE);
        // Bound after the adapter is set, since the indicator reads titles from it.
        tabIndicator.setViewPager(viewPager);
    }
}

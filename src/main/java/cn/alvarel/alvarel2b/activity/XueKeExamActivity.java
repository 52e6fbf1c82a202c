/*
 * Lists one course's exams in a grade, with one page per class after a whole-grade page. initViews
 * sets the title from the intent, hides the tabs and requests the grade's classes for the current
 * term through a handler built with this activity. parseClasses decodes a response body with Gson,
 * and showClasses, which runs on the UI thread, builds the pager and reveals the tabs.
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
import cn.alvarel.alvarel2b.fragment.XueKeExamFragment;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 学科组：某年级某学科的考试，第一页为全年级（班级 "0"），其后每班一页
 */
@EActivity(R.layout.activity_headteacher_main)
public class XueKeExamActivity extends BaseFragmentActivity {
    @ViewById(R.id.headteacher_indicator)
    TabPageIndicator tabIndicator;
    @ViewById(R.id.headteacher_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.topbar_title)
    TextView titleView;

    String gradeId, courseId;
    ArrayList<ClassesModel> classes = new ArrayList<ClassesModel>();
    /**
     * The URL starts with the session id and ends with "?". The grade and term go in as request
     * parameters.
     */
    private String classUrl = K12Application.getInstance().getSessionId() + "/layout/api/index/classes.json?";

    @AfterViews
    void initViews() {
        gradeId = getIntent().getStringExtra("gradeId");
        courseId = getIntent().getStringExtra("courseId");
        // A missing gradeName or courseName extra shows as the text "null" in the title, because
        // the strings are concatenated.
        titleView.setText(getIntent().getStringExtra("gradeName") + getIntent().getStringExtra("courseName"));
        // The tabs stay hidden until showClasses has given the pager an adapter for the indicator
        // to read.
        tabIndicator.setVisibility(View.GONE);
        showProgressDialog("", getString(R.string.loading));
        RequestParams params = new RequestParams();
        params.put("grade_id", gradeId);
        params.put("current_term", K12Application.getInstance().getLoginInfo().getCurrent_term());
        prefStore.getWithParams(this, classUrl, params, new XueKeExamResponseHandler(this));
    }

    void parseClasses(byte[] data) {
        try {
            // Only fields marked with @Expose are read. A parse failure is only logged, so the
            // pager is never set up and the tabs stay hidden.
            showClasses(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    .fromJson(new String(data), ClassesResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showClasses(ClassesResponse response) {
        // The whole-grade page uses class id "0" and always comes first, so a grade with n classes
        // shows n + 1 pages.
        classes.add(new ClassesModel("0", "全年级"));
        classes.addAll(response.getList());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return classes.size();
            }

            @Override
            public Fragment getItem(int position) {
                // The adapter calls getItem only when the page's fragment does not exist yet, and
                // each call builds a new fragment for that page's class id.
                return XueKeExamFragment.newInstance(gradeId, classes.get(position).getClass_id(), courseId);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classes.get(position).getName();
            }
        });
        // Every page is kept alive: 5 classes plus the whole-grade page keep 6 fragments in
        // memory.
        viewPager.setOffscreenPageLimit(classes.size());
        tabIndicator.setVisibility(View.VISIBLE);
        tabIndicator.setViewPager(viewPager);
    }
}

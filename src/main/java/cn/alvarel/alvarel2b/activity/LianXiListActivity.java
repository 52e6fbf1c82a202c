/*
 * Lists the teacher's classes as tabs, each holding a LianXiListFragment_ for one class, and opens
 * the exercise publish screen from the add button. init reads the school domain and login info
 * saved by CommonUtils, then loadClasses requests the class list. parseClasses decodes the reply
 * and showClasses, on the UI thread, installs the tab adapter. The tab indicator is shown only
 * when that list is not empty. Fragments made by the adapter are collected in fragments, so that
 * results from the publish screen can be forwarded to each of them.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.LianXiListFragment_;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_lianxilist)
public class LianXiListActivity extends BaseFragmentActivity {


    private final String tag = "LianXiListActivity";

    @ViewById(R.id.viewpage_indicatior)
    TabPageIndicator tabIndicator;

    @ViewById(R.id.lianxi_pager)
    ViewPager pager;
    @ViewById(R.id.topbar_title)
    TextView titleText;
    @ViewById(R.id.topbar_add_btn)
    ImageButton addButton;

    private String baseUrl;

    String teacherId;
    /**
     * classHead is sent as class_head with every class request.
     */
    private String currentTerm, classHead = "0";

    /**
     * Replaced wholesale by showClasses; the adapter reads it for count, titles and fragment
     * arguments.
     */
    ArrayList<ClassesModel> classes = new ArrayList<>();

    /**
     * Filled by MViewpagetAdapter.getItem in creation order and read by onActivityResult to
     * forward results.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();


    @AfterViews
    void init() {
        // The indicator stays hidden until showClasses finds at least one class.
        showProgressDialog("", getResources().getString(R.string.loading));
        titleText.setText(R.string.practise);
        addButton.setVisibility(View.VISIBLE);
        tabIndicator.setVisibility(View.GONE);
        addButton.setClickable(true);
        // The list URL is built from the saved school domain, so a school model must have been
        // saved before this screen opens.
        baseUrl = CommonUtils.getSavedSchoolModel(this).getDomain() + "/layout/api/index/list.json?";
        teacherId = CommonUtils.getSavedLoginInfo(LianXiListActivity.this).getUser_info().getTeacher_id();
        currentTerm = CommonUtils.getSavedLoginInfo(LianXiListActivity.this).getCurrent_term();
        loadClasses();
    }

    void loadClasses() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        params.put("current_term", currentTerm);
        params.put("class_head", classHead);
        prefStore.getWithParams(this, baseUrl, params, new ListResponseCallback(this));
    }

    /**
     * opens the exercise publish activity when the add button in the topbar is clicked
     */
    @Click(R.id.topbar_add_btn)
    void onAddClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_add_btn:
                // Request code 1 is the case onActivityResult forwards to the fragments.
                ExercisePublishActivity_.intentBuilder(this).extra("isGrade", 0).extra("course_id", "0").startForResult(1);
                break;
            default:
                break;
        }
    }

    @UiThread
    void showClasses(ClassesResponse response) {
        classes = response.getList();
        // getList must not be null; an empty list leaves the pager without an adapter and the tabs
        // hidden.
        if (!classes.isEmpty()) {
            pager.setAdapter(new MViewpagetAdapter(this, getSupportFragmentManager()));
            // A limit equal to the class count keeps every tab's fragment alive once it has been
            // created.
            pager.setOffscreenPageLimit(classes.size());
            tabIndicator.setVisibility(View.VISIBLE);
            tabIndicator.setViewPager(pager);
        }
    }

    void parseClasses(final String content) {
        if (content != null) {
            GsonBuilder builder = new GsonBuilder();
            // Same builder.excludeFieldsWithoutExposeAnnotation() call as the other parsers, made before create().
            builder.excludeFieldsWithoutExposeAnnotation();
            ClassesResponse response = builder.create().fromJson(content, ClassesResponse.class);
            showClasses(response);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.logMessage("activity   onActivityResult " + "requestCode = " + requestCode + "" + "resultCode = "
                + resultCode + "data");
        // Only request 1 with result 2 or 3 is passed on, in the same way for both codes, to every
        // fragment created so far; any other result is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    for (Fragment fragment : fragments) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                } else if (resultCode == 3) {
                    for (Fragment fragment : fragments) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            default:
                break;
        }
    }

    static class MViewpagetAdapter extends FragmentPagerAdapter {

        public MViewpagetAdapter(LianXiListActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.classes.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Appends a new fragment and returns fragments.get(position), which is the one just
            // added only while pages are created once each in ascending order from 0.
            activity.fragments.add(LianXiListFragment_.newInstance(activity.teacherId,
                    activity.classes.get(position).getClass_id(),
                    activity.classes.get(position).getName(),
                    activity.classes.get(position).getCourse_id()));
            return activity.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Name and course name are joined with no separator, so "Class 1" and "Math" give
            // "Class 1Math".
            return activity.classes.get(position).getName() + activity.classes.get(position).getCourse_name();
        }

        final LianXiListActivity activity;
    }
}

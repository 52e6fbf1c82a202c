/*
 * Shows one exam tab for each class taught by the logged-in teacher. initViews shows a progress
 * dialog, hides the tab strip, builds the list URL from the saved school domain and calls
 * requestClasses. parseClassesResponse turns the response text into a ClassesResponse, and
 * onClassesLoaded fills the ViewPager through MViewpagetAdapter, whose pages read the shared
 * classes list.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.HeadExamFiveFragment;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_headteacher_main)
public class KaoShiIndexActivity extends BaseFragmentActivity {
    private String listUrl;
    private String teacherId;
    private String currentTerm;
    /**
     * Set by onClassesLoaded before the adapter is created; MViewpagetAdapter reads it for the
     * page count, the pages and the titles.
     */
    ArrayList<ClassesModel> classes;
    @ViewById(R.id.headteacher_indicator)
    TabPageIndicator tabIndicator;
    @ViewById(R.id.headteacher_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.topbar_title)
    TextView titleView;

    /**
     * Sent as class_head on every request and stays "0" within this class.
     */
    private String classHead = "0";

    @UiThread
    void onClassesLoaded(ClassesResponse classesResponse) {
        classes = classesResponse.getList();

        // The offscreen limit equals the class count, so with 4 classes all 4 fragments stay built
        // instead of only the neighbours of the current page.
        viewPager.setAdapter(new MViewpagetAdapter(this, getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(classes.size());
        tabIndicator.setVisibility(View.VISIBLE);
        tabIndicator.setViewPager(viewPager);
    }

    void parseClassesResponse(String responseString) {
        try {
            GsonBuilder builder = new GsonBuilder();
            // Only fields marked with Gson's @Expose are read into ClassesResponse; all other
            // fields are ignored.
            builder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            ClassesResponse classesResponse = gson.fromJson(responseString, ClassesResponse.class);
            // In the subclass, onClassesLoaded only posts to the main thread, so this catch covers
            // parsing failures and not errors raised while filling the pager.
            onClassesLoaded(classesResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void initViews() {
        showProgressDialog("", getResources().getString(R.string.loading));
        titleView.setText(getResources().getString(R.string.exam));
        tabIndicator.setVisibility(View.GONE);
        listUrl = CommonUtils.getSavedSchoolModel(this).getDomain() + "/layout/api/index/list.json?";
        teacherId = CommonUtils.getSavedLoginInfo(this).getUser_info().getTeacher_id();
        currentTerm = CommonUtils.getSavedLoginInfo(this).getCurrent_term();
        requestClasses();
    }

    void requestClasses() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        params.put("current_term", currentTerm);
        params.put("class_head", classHead);
        prefStore.getWithParams(this, listUrl, params, new KaoShiIndexResponseHandler(this));
    }

    /**
     * Static class that holds the activity explicitly; each page is a HeadExamFiveFragment built
     * from that class's grade, class and course ids.
     */
    static class MViewpagetAdapter extends FragmentPagerAdapter {
        final KaoShiIndexActivity activity;

        public MViewpagetAdapter(KaoShiIndexActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.classes.size();
        }

        @Override
        public Fragment getItem(int position) {
            ClassesModel model;
            model = activity.classes.get(position);
            return HeadExamFiveFragment.newInstance(model.getGrade_id(), model.getClass_id(), model.getCourse_id());
        }

        /**
         * The title joins the class name and the course name with no separator between them.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return (new StringBuilder()).append(activity.classes.get(position).getName()).append(activity.classes.get(position).getCourse_name()).toString();
        }
    }
}

/*
 * Homework screen showing one tab of homework per class. After the views are bound, init shows a
 * loading dialog and reads the school domain, teacher id and current term from saved data. It then
 * requests the class list through prefStore with a HomeWorkResponseHandler. loadClasses parses
 * JSON into a ClassesResponse and hands it to onClassesLoaded, which runs on the UI thread,
 * creates one list fragment per class and attaches the adapter and tab indicator. The adapter
 * reads classes and fragments from the activity by position, so both lists must keep the same
 * order and length.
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
import cn.alvarel.alvarel2b.fragment.HomeWorkListFragment_;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 作业
 */
@EActivity(R.layout.activity_homework)
public class HomeWorkActivity extends BaseFragmentActivity {

    @ViewById(R.id.homework_pager) ViewPager pager;
    @ViewById(R.id.homework_viewpage_title) TabPageIndicator indicator;
    @ViewById(R.id.topbar_title) TextView titleView;
    @ViewById(R.id.topbar_add_btn) ImageButton addButton;
    private String teacherId;
    private String currentTerm;
    private String listUrl;
    /**
     * Sent as the class_head request parameter; no shown code changes it from "0".
     */
    private String classHead = "0";
    /**
     * Index i holds the fragment for classes.get(i); the adapter and onActivityResult both rely on
     * this pairing.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Null until a class list has loaded; getCount and getPageTitle read it.
     */
    ArrayList<ClassesModel> classes;

    @Click(R.id.topbar_add_btn)
    void onAddClicked(View v){
        switch (v.getId()) {
            case R.id.topbar_add_btn://新建作业
                // Request code 1 is the one onActivityResult forwards to all fragments.
                HomeworkPublishActivity_.intentBuilder(this).startForResult(1);
                break;
            default:
                break;
        }

    }

    @UiThread
    void onClassesLoaded(ClassesResponse response) {
        // A null list or response leaves the pager empty; there is no empty-state handling.
        if (response == null || response.getList() == null) {
            return;
        }
        classes = response.getList();
        // One fragment per class in list order, so pager position i shows classes.get(i).
        for (int i = 0; i < classes.size(); i++) {
            fragments.add(HomeWorkListFragment_.newInstance(classes.get(i)));
        }
        pager.setAdapter(new MViewpagetAdapter(this, getSupportFragmentManager()));
        // The limit equals the class count, so every page is kept alive; with 4 classes the limit
        // is 4 and no fragment is torn down when swiping.
        pager.setOffscreenPageLimit(classes.size());
        // init hides the indicator, and it only becomes visible once a class list is present.
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(pager);
    }

    /**
     * On any parsing exception the stack trace is printed and onClassesLoaded is not called, so
     * the pager stays empty.
     */
    void loadClasses(String result) {
        try {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            // Only fields marked with Gson's @Expose annotation are filled; unannotated fields of
            // ClassesResponse stay at their defaults.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = gsonBuilder.create();
            ClassesResponse response = gson.fromJson(result, ClassesResponse.class);
            onClassesLoaded(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void init() {
        // The loading dialog is shown before the request is issued.
        showProgressDialog("", getResources().getString(R.string.loading));
        titleView.setText(R.string.homeowrk);
        addButton.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.GONE);
        addButton.setClickable(true);
        // Base URL built from the saved school domain plus a fixed path ending in "?".
        listUrl = CommonUtils.getSavedSchoolModel(this).getDomain() + "/layout/api/index/list.json?";
        teacherId = CommonUtils.getSavedLoginInfo(this).getUser_info().getTeacher_id();
        currentTerm = CommonUtils.getSavedLoginInfo(this).getCurrent_term();
        loadHomeworkList();
    }

    /**
     * 获取班级列表
     */
    void loadHomeworkList() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        params.put("current_term", currentTerm);
        params.put("class_head", classHead);
        // The response is handled by a HomeWorkResponseHandler, which receives this activity.
        prefStore.getWithParams(this, listUrl, params, new HomeWorkResponseHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://新建作业
                if (resultCode == RESULT_OK) {
                    // For request code 1 every fragment receives the result, not only the visible
                    // one.
                    for (Fragment fragment : fragments) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // For request code 2 only the fragment at the pager's current position
                    // receives the result; this relies on pager positions matching indexes in
                    // fragments.
                    fragments.get(pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static nested class that reads the activity's lists through an explicit reference.
     */
    static class MViewpagetAdapter extends FragmentPagerAdapter {

            final HomeWorkActivity activity;

            public MViewpagetAdapter(HomeWorkActivity activity, FragmentManager fm) {
                super(fm);
                this.activity = activity;
            }

            @Override
            public int getCount() {
                // Page count follows the class list, which must already be loaded.
                return activity.classes.size();
            }

            @Override
            public Fragment getItem(int position) {
                return activity.fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab title is the class name and course name joined by a space, e.g. "Class 1"
                // and "Math" give "Class 1 Math".
                return activity.classes.get(position).getName() + " " + activity.classes.get(position).getCourse_name();
            }

        }
}

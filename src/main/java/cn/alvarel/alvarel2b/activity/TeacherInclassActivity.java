/*
 * Shows a teacher's classes for the current term as tabs, with one TeacherInclassFragment_ page
 * per class. initViews sets up the top bar, hides the tab strip and shows a progress dialog. It
 * then reads the school domain, teacher id and term from saved settings and requests the class
 * list. The response reaches parseClasses, which builds a ClassesResponse with Gson and passes it
 * to showClasses; that method fills classes and fragments, attaches the adapter and shows the
 * tabs. An OK result with request code 1 or 2 is passed on to every fragment.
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
import cn.alvarel.alvarel2b.fragment.TeacherInclassFragment_;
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

@EActivity(R.layout.activity_teacher_inclass)
public class TeacherInclassActivity extends BaseFragmentActivity{

    @ViewById(R.id.topbar_title)TextView titleView;
    @ViewById(R.id.indicator)TabPageIndicator tabIndicator;
    @ViewById(R.id.viewpager)ViewPager viewPager;
    @ViewById(R.id.topbar_add_btn)ImageButton addButton;

    private String teacherId;
    private String currentTerm;
    private String listUrl;
    /**
     * classes and fragments stay index-aligned: fragments.get(i) is the page for classes.get(i),
     * and the adapter depends on this.
     */
    ArrayList<ClassesModel> classes = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Sent as class_head with every list request; nothing in this class changes it.
     */
    private String classHead = "0";

    private void loadClasses() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        params.put("current_term", currentTerm);
        params.put("class_head", classHead);
        // The request carries teacher_id, current_term and class_head, and the handler is given
        // this activity so it can call back with the body.
        prefStore.getWithParams(this, listUrl, params, new TeacherInclassResponseHandler(this));
    }


    @UiThread
    void showClasses(ClassesResponse classesResponse) {
        classes = classesResponse.getList();
        // Appends one fragment per class in list order, so three classes give pages 0 to 2;
        // fragments already in the list are kept.
        for (int i=0;i<classes.size();i++){
            fragments.add(TeacherInclassFragment_.newInstance(teacherId, classes.get(i).getClass_id(), classes.get(i).getCourse_id()));
        }
        viewPager.setAdapter(new MViewpagetAdapter(getSupportFragmentManager()));
        // A limit equal to the class count keeps every page alive once it is created, so switching
        // tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(classes.size());
        tabIndicator.setVisibility(View.VISIBLE);
        // The indicator is bound after setAdapter so it can read the page titles from the adapter.
        tabIndicator.setViewPager(viewPager);
    }

    void parseClasses(String content){
        // A null body returns here without touching the pager, so the tabs stay hidden.
        if(content == null) return;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked with Gson's Expose annotation are filled; all other JSON keys are
        // ignored.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();
        ClassesResponse classesResponse = gson.fromJson(content, ClassesResponse.class);
        showClasses(classesResponse);
    }


    @AfterViews
    void initViews() {
        titleView.setText(R.string.in_class);
        tabIndicator.setVisibility(View.GONE);

        addButton.setVisibility(View.VISIBLE);
        addButton.setClickable(true);
        addButton.setFocusable(true);
        addButton.setOnClickListener(new TeacherInclassPublishClickListener(this));

        showProgressDialog("", getResources().getString(R.string.loading));
        // The list URL is the saved school domain plus a fixed path ending in a question mark.
        listUrl = CommonUtils.getSavedSchoolModel(this).getDomain()+ "/layout/api/index/list.json"+"?";
        teacherId = CommonUtils.getSavedLoginInfo(this).getUser_info().getTeacher_id();
        currentTerm = CommonUtils.getSavedLoginInfo(this).getCurrent_term();
        loadClasses();
    }

    class MViewpagetAdapter extends FragmentPagerAdapter {

        public MViewpagetAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // 显示的条目数和adapter的总数是一致的
            return classes.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the class name followed directly by the course name, with no
            // separator.
            String catalog = classes.get(position).getName() + classes.get(position).getCourse_name();
            return catalog;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only RESULT_OK with request code 1 or 2 reaches the fragments; any other result stops
        // after super.
        switch (resultCode) {
            case RESULT_OK:{
                switch (requestCode) {
                    case 1:
                        for (Fragment fragment : fragments){
                            fragment.onActivityResult(requestCode,resultCode,data);
                        }
                        break;
                    case 2:
                        for (Fragment fragment : fragments){
                            fragment.onActivityResult(requestCode,resultCode,data);
                        }
                        break;
                    default:
                        break;
                }
            }
            break;
            default:
            break;
        }
    }
}

package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.HeadTeacherFragment;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Head-teacher home: one tab per class the teacher heads (class_head=1), each a HeadTeacherFragment
 * with that class's menu.
 */
@EActivity(R.layout.activity_headteacher_main)
public class HeadTeacherActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title)
    TextView topbarTitle;
    @ViewById(R.id.headteacher_indicator)
    TabPageIndicator indicator;
    @ViewById(R.id.headteacher_viewpager)
    ViewPager viewPager;
    ArrayList<ClassesModel> classes;

    @AfterViews
    void initViews() {
        showProgressDialog("", getResources().getString(R.string.loading));
        topbarTitle.setText("班主任");
        indicator.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        params.put("teacher_id", CommonUtils.getSavedLoginInfo(this).getUser_info().getTeacher_id());
        params.put("current_term", CommonUtils.getSavedLoginInfo(this).getCurrent_term());
        params.put("class_head", "1");
        prefStore.getWithParams(this, CommonUtils.getSavedSchoolModel(this).getDomain() + "/layout/api/index/list.json?",
                params, new HeadTeacherResponseHandler(this));
    }

    void parseResponse(String data) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            onClassesLoaded(builder.create().fromJson(data, ClassesResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void onClassesLoaded(ClassesResponse classesResponse) {
        classes = classesResponse.getList();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return classes.size();
            }

            @Override
            public Fragment getItem(int position) {
                return HeadTeacherFragment.newInstance(classes.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classes.get(position).getName();
            }
        });
        viewPager.setOffscreenPageLimit(classes.size());
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(viewPager);
    }
}

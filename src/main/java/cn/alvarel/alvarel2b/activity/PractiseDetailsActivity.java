/*
 * Exercise detail screen with three tabs, detail, correction and micro-course, shown in a
 * ViewPager with a TabPageIndicator. onCreate copies the class, exercise, subject, class-name,
 * course and grade ids from the intent extras. setupViews runs after the views are bound, uses
 * those fields to build the tab fragments, and hooks them to the pager through the nested adapter.
 * onStateChanged shows or hides the delete button in the top bar. deleteExercise posts a signed
 * delete request carrying the same ids, with a progress dialog shown before the request.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.My_WeiKeChengListFragment;
import cn.alvarel.alvarel2b.fragment.PractiseDetailsDetailFragment_;
import cn.alvarel.alvarel2b.fragment.PractiseDetailsPiGaiFragment_;
import cn.alvarel.alvarel2b.fragment.StateChangeListener;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;

import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 练习详情页
 */

@EActivity(R.layout.activity_practise_details)
public class PractiseDetailsActivity extends BaseFragmentActivity implements StateChangeListener {


    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_delete_btn)
    ImageView deleteButton;
    @ViewById(R.id.practise_details_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.practise_details_indicator)
    TabPageIndicator indicator;


    /**
     * The adapter's page count comes from this array, so it has to match the size of the fragments
     * list built in setupViews, which is three.
     */
    String[] tabTitles = new String[]{"详情", "批改", "微课程"};

    private String classId;
    private String exId;
    private String subjectName;
    private String className;

    private String courseId;
    private String gradeId;

    // fragment
    private PractiseDetailsDetailFragment_ detailFragment;
    private PractiseDetailsPiGaiFragment_ piGaiFragment;

    /**
     * Built once, when the activity object is constructed, from the session id that is current at
     * that moment.
     */
    private String deleteUrl = K12Application.getInstance().getSessionId() + "/exercise/api/exercise/delete.json";

    /**
     * Filled in setupViews in the order detail, correction, micro-course, so page i shows
     * fragments.get(i) under tabTitles[i].
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();

    @AfterViews
    void setupViews() {

        // 设置标题
        titleView.setText(className + subjectName + "练习");
        // 详情
        detailFragment = PractiseDetailsDetailFragment_.newInstance(
                exId, classId, courseId);
        // 批改
        piGaiFragment = PractiseDetailsPiGaiFragment_.newInstance(
                exId, classId, subjectName);

        fragments.add(detailFragment);
        fragments.add(piGaiFragment);

        // 微课程
        fragments.add(My_WeiKeChengListFragment.newInstance(K12Application.getInstance().getSchool().getSchool_code() + "-" + 14 + "-" + exId, classId, courseId));

        PractiseViewpagetAdapter adapter = new PractiseViewpagetAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(tabTitles.length);
        indicator.setViewPager(viewPager);
        // With three pages a limit of three keeps every tab's fragment alive, so swiping between
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls getExtras() on the launching intent, which therefore must carry extras. These
        // fields are filled before setupViews runs, because views are bound only after onCreate.
        classId = getIntent().getExtras().getString("PRACTISE_DETAILS_ACTIVITY_CLASS_ID");
        exId = getIntent().getExtras().getString("PRACTISE_DETAILS_ACTIVITY_EX_ID");
        subjectName = getIntent().getExtras().getString("PRACTISE_DETAILS_ACTIVITY_XUEKE_NAME");
        className = getIntent().getExtras().getString("PRACTISE_DETAILS_ACTIVITY_CLASS_NAME");

        courseId = getIntent().getExtras().getString("course_id");
        gradeId = getIntent().getExtras().getString("grade_id");

    }

    @Override
    public void onStateChanged(boolean state) {

        // true shows the button and attaches a new click listener each time. false uses GONE, so
        // the button also takes no space in the top bar.
        if (state) {
            // 添加删除
            deleteButton.setVisibility(View.VISIBLE);
            // 点击事件
            deleteButton.setOnClickListener(new PractiseDetailsClickListener(
                    PractiseDetailsActivity.this));

        } else {
            deleteButton.setVisibility(View.GONE);
        }

    }

    /**
     * 显示确定删除的dialog
     */
    public void showDeleteDialog() {

        final MyCustomDialog dialog = new MyCustomDialog(PractiseDetailsActivity.this,
                "确定删除?");
        // The listener gets both this activity and the dialog instance it belongs to.
        dialog.setListener(new PractiseDetailsDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * 删除练习
     */
    final void deleteExercise() {

        // Shown before the request is built and sent.
        showProgressDialog("", "提交中");

        RequestParams params = new RequestParams();

        params.add("ex_id", exId);
        params.add("class_id", classId);
        params.add("course_id", courseId);
        // Relies on the application already holding login info with a user info entry.
        params.add("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());
        params.add("is_grade", "0");

        // Added before postSigned so the header is in place when the request is made.
        prefStore.addHeader("K12AV", "v3");
        prefStore.postSigned(deleteUrl, params, new PractiseDetailsResponseHandler(PractiseDetailsActivity.this));

    }

    /**
     * A static nested class that keeps an explicit activity reference and reads tabTitles and
     * fragments through it.
     */
    static class PractiseViewpagetAdapter extends FragmentPagerAdapter
    {
        final PractiseDetailsActivity activity;

        public PractiseViewpagetAdapter(PractiseDetailsActivity activity, FragmentManager fm)
        {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount()
        {
            // Uses the title count, not fragments.size(), for the reason given on tabTitles.
            return ((PractiseDetailsActivity)activity).tabTitles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            return (Fragment)((PractiseDetailsActivity)activity).fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return ((PractiseDetailsActivity)activity).tabTitles[position];
        }
    }
}

/*
 * Shows the school's students grouped by grade, with one swipeable tab per grade. initViews titles
 * the screen, hides the tab strip and requests the grade list with a signed GET through prefStore.
 * parseResponse decodes the JSON into a GradeResponse, and showGrades stores its list, reveals the
 * tabs and attaches a pager adapter whose pages and titles come from that list.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.AllClassFragment;
import cn.alvarel.alvarel2b.reponse.GradeResponse;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.google.gson.GsonBuilder;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_all_student)
public class AllStudentActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.all_stu_stateView)
    MultiStateView stateView;
    //指示器,tab滑动指示器
    @ViewById(R.id.all_stu_viewpage)
    TabPageIndicator tabIndicator;

    @ViewById(R.id.class_pager)
    ViewPager viewPager;

    /**
     * MViewpagetAdapter reads this field live, so its count and titles follow whatever list is
     * stored here.
     */
    ArrayList<GradeResponse.GradeModel> gradeList;

    private String gradesUrl;

    public AllStudentActivity() {
        this.gradeList = new ArrayList<>();
        this.gradesUrl = K12Application.getInstance().getSessionId() + "/layout/api/index/grade_list_by_uid.json";
    }

    private void loadGrades() {
        // AllStudentResponseHandler is given this activity and receives the reply.
        prefStore.getSigned(this, gradesUrl, new AllStudentResponseHandler(this));
    }

    /**
     * The subclass does not override this method; the reply handler already runs on the main
     * thread.
     */
    @UiThread
    void showGrades(GradeResponse response) {
        // The list is replaced, not appended to; the adapter built next reads this new list.
        gradeList = response.getList();
        tabIndicator.setVisibility(View.VISIBLE);
        // A new adapter is made for each reply, and every page is an AllClassFragment for that
        // grade's id.
        viewPager.setAdapter(new MViewpagetAdapter(this, this.getSupportFragmentManager()));
        tabIndicator.setViewPager(viewPager);
    }

    void parseResponse(String json) {

        // A null string is ignored. Because showGrades runs inline here, exceptions from it and
        // from parsing are both caught and printed.
        if (json != null) {
            try {
                //解析
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                GradeResponse response = gsonBuilder.create().fromJson(json, GradeResponse.class);
                showGrades(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @AfterViews
    void initViews() {
        titleView.setText("全校学生");
        //提示是否显示，默认不显示
        tabIndicator.setVisibility(View.GONE);
        loadGrades();
    }

    /**
     * 全校学生的fragmentpagerAdapter
     */
    static class MViewpagetAdapter extends FragmentPagerAdapter{

    	/**
    	 * Back-reference through which each call reads the current gradeList.
    	 */
    	final AllStudentActivity activity;

        public MViewpagetAdapter(AllStudentActivity activity,FragmentManager fm) {
            super(fm);
    		this.activity=activity;
        }

        @Override
        public int getCount() {
            // Example: three grades give three tabs, with titles from getName and fragments from
            // getGrade_id at positions 0 to 2.
            return activity.gradeList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return AllClassFragment.newInstance(activity.gradeList.get(position).getGrade_id());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return activity.gradeList.get(position).getName();
        }
    }
}

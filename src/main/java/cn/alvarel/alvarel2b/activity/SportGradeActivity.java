/*
 * Shows one tab per class of a grade, plus a leading whole-grade tab, with each page a
 * SportGradeNormalFragment_ built for the grade, the class and the sex. onCreate reads the grade
 * name, id and sex from the intent, hides the tab strip, and requests the class list with the
 * grade id and the current term. The reply goes to SportGradeResponseHandler. parseClasses turns
 * the JSON into classesResponse, prepends the whole-grade entry and calls setupViewPager, which
 * creates the fragments and shows the tabs. The fragments list and the classesResponse list share
 * indexes.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.SportGradeNormalFragment_;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;

@EActivity
public class SportGradeActivity extends BaseFragmentActivity {

    ViewPager viewPager;
    TabPageIndicator tabIndicator;
    TextView titleView;
    ClassesResponse classesResponse;
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private int sex;
    private String gradeName;
    private String gradeId;
    private String classesUrl = K12Application.getInstance().getSessionId()
            + "/layout/api/index/pe_class_gcc.json?";
    private String sexText;

    /**
     * Returns pages from activity.fragments and titles from classesResponse at the same position;
     * both are filled from one list in setupViewPager, so the counts match.
     */
    static class MViewpagetAdapter extends FragmentPagerAdapter {

        final SportGradeActivity activity;

        public MViewpagetAdapter(SportGradeActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return activity.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return activity.classesResponse.getList().get(position)
                    .getClass_name();
        }
    }

    void parseClasses(String resultString) {

        if (resultString != null) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = gsonBuilder.create();
                CommonUtils.logWithTag("-----", "resultString = "+resultString);
                classesResponse = gson.fromJson(resultString,
                        ClassesResponse.class);
                // Extra leading tab covering the whole grade
                ClassesModel temp = new ClassesModel("", "全年级");
                classesResponse.getList().add(0, temp);
                setupViewPager();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires intent extras to be present. A sex of 1 picks the first label and any other value
     * picks the second; the chosen label becomes part of the title.
     */
    private void readIntentExtras() {
        gradeName = getIntent().getExtras().getString(
                "SportGradeActivity.EXTRA_GRADE_NAME");
        gradeId = getIntent().getExtras().getString(
                "SportGradeActivity.EXTRA_GRADE_ID");
        sex = getIntent().getExtras().getInt(
                "SportGradeActivity.EXTRA_SEX");
        sexText = sex == 1 ? "男生" : "女生";
    }

    /**
     * Sends the grade id and the current term from the login info; SportGradeResponseHandler
     * receives this activity.
     */
    private void requestClasses() {
        RequestParams params = new RequestParams();
        params.put("grade_id", gradeId);
        params.put("current_term", K12Application.getInstance().getLoginInfo()
                .getCurrent_term());
        prefStore.getWithParams(this, classesUrl, params,
                new SportGradeResponseHandler(this));
    }

    /**
     * Example: 3 classes from the server plus the whole-grade entry give 4 fragments and an
     * offscreen limit of 4, so every page stays loaded. Tab 0 is the whole grade, whose class id
     * is empty.
     */
    final void setupViewPager() {
        titleView.setText(gradeName + sexText);

        for (int i = 0; i < classesResponse.getList().size(); i++) {
            fragments.add(SportGradeNormalFragment_.newInstance(gradeId,
                    classesResponse.getList().get(i).getClass_id(),
                    classesResponse.getList().get(i).getClass_name(),
                    sex));
        }

        tabIndicator.setVisibility(View.VISIBLE);
        MViewpagetAdapter pagerAdapter = new MViewpagetAdapter(this,
                this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(classesResponse.getList().size());
        tabIndicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    public int getSex() {
        return sex;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * Views are looked up after setContentView and before requestClasses, because setupViewPager
     * uses them once parseClasses runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_grade);
        readIntentExtras();
        viewPager = (ViewPager) findViewById(R.id.sport_grade_viewpager);
        tabIndicator = (TabPageIndicator) findViewById(R.id.sport_grade_indicator);
        titleView = (TextView) findViewById(R.id.topbar_title);
        tabIndicator.setVisibility(View.GONE);
        requestClasses();
    }
}

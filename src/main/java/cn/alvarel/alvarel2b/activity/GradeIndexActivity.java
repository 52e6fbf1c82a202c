/*
 * Loads a list of grades and shows one pager tab per grade, each page a GradeIndexFragment.
 * initViews shows a progress dialog, sets the title, hides the tab strip, stores the current term
 * from the login info and requests leader_grades.json through prefStore with a
 * GradeIndexResponseHandler. parseGrades decodes the reply and passes it to showGrades, which
 * builds the adapter and reveals the tabs. currentTerm must be set before any page is created,
 * since each fragment receives it.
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
import cn.alvarel.alvarel2b.fragment.GradeIndexFragment;
import cn.alvarel.alvarel2b.model.GradeLeaderModel;
import cn.alvarel.alvarel2b.reponse.GradeLeaderResponse;

import com.google.gson.GsonBuilder;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Grade-leader home: one tab per grade the teacher leads, each a GradeIndexFragment (evaluation and
 * exams of that grade).
 */
@EActivity(R.layout.activity_grade_index)
public class GradeIndexActivity extends BaseFragmentActivity {

    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.indicator)
    TabPageIndicator tabIndicator;
    @ViewById(R.id.topbar_title)
    TextView titleText;
    /**
     * Replaced on each showGrades; the adapter reads this field live for its count, pages and
     * titles.
     */
    ArrayList<GradeLeaderModel> grades;
    String currentTerm;

    @UiThread
    void showGrades(GradeLeaderResponse response) {
        grades = response.getList();
        // Keeps every grade page alive: with 3 grades the limit is 3, so swiping destroys none.
        // ViewPager raises a value below 1 to 1.
        viewPager.setOffscreenPageLimit(grades.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return grades.size();
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter reuses a fragment it already holds for a position, so grade
                // id, name and term are fixed when that page is first built.
                return GradeIndexFragment.newInstance(grades.get(position).getGrade_id(), grades.get(position).getName(), currentTerm);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return grades.get(position).getName();
            }
        });
        // Bound after the adapter is set, because the indicator reads tab titles from it.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * A parse failure is printed and swallowed; showGrades is then not called and the tabs stay
     * hidden.
     */
    void parseGrades(String result) {
        try {
            GsonBuilder builder = new GsonBuilder();
            // Only fields marked @Expose in the response classes are filled.
            builder.excludeFieldsWithoutExposeAnnotation();
            showGrades(builder.create().fromJson(result, GradeLeaderResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void initViews() {
        showProgressDialog("", getResources().getString(R.string.loading));
        titleText.setText("年级组长");
        // Hidden until showGrades has an adapter to show.
        tabIndicator.setVisibility(View.GONE);
        currentTerm = K12Application.getInstance().getLoginInfo().getCurrent_term();
        // The session id is the path prefix of the request.
        prefStore.getSigned(this, K12Application.getInstance().getSessionId() + "/layout/api/index/leader_grades.json",
                new GradeIndexResponseHandler(this));
    }
}

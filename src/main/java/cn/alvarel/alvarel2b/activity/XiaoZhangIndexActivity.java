/*
 * Shows one tab per grade. initViews shows a loading dialog, sets the title, hides the tab strip
 * and starts a signed request through prefStore with XiaoZhangIndexResponseHandler. parseGrades
 * decodes a JSON reply with Gson, keeping only @Expose fields. showGrades, marked @UiThread,
 * stores the list and installs a pager adapter that builds a GradeIndexFragment_ per grade from
 * the shared grades list and currentTerm, then attaches and shows the tabs.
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
import cn.alvarel.alvarel2b.fragment.GradeIndexFragment_;
import cn.alvarel.alvarel2b.model.GradeLeaderModel;
import cn.alvarel.alvarel2b.reponse.GradeLeaderResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.GsonBuilder;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_grade_index)
public class XiaoZhangIndexActivity extends BaseFragmentActivity {

    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.indicator)
    TabPageIndicator tabIndicator;
    @ViewById(R.id.topbar_title)
    TextView titleText;
    /**
     * Null until showGrades runs. The adapter reads it, so the adapter is only created after it is
     * set.
     */
    ArrayList<GradeLeaderModel> grades;
    String currentTerm;
    /**
     * Built when the activity object is constructed, so it uses the session id present at that
     * moment.
     */
    private String gradesUrl = K12Application.getInstance().getSessionId()
            + "/layout/api/index/grades.json";

    @UiThread
    void showGrades(GradeLeaderResponse response) {
        grades = response.getList();
        // A limit equal to the grade count keeps every page alive. For example, six grades keep up
        // to six pages on each side.
        viewPager.setOffscreenPageLimit(grades.size());
        viewPager.setAdapter(new MViewpagetAdapter(this, getSupportFragmentManager()));
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setVisibility(View.VISIBLE);
    }

    void parseGrades(String result) {
        try {
            GsonBuilder builder = new GsonBuilder();
            // Fields without @Expose are skipped during decoding.
            builder.excludeFieldsWithoutExposeAnnotation();
            GradeLeaderResponse response = builder.create().fromJson(
                    result, GradeLeaderResponse.class);
            showGrades(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void initViews() {
        showProgressDialog("", getResources().getString(R.string.loading));
        titleText.setText(R.string.school_leader);
        tabIndicator.setVisibility(View.GONE);
        // Read once here and passed to every grade fragment.
        currentTerm = K12Application.getInstance()
                .getLoginInfo()
                .getCurrent_term();
        loadGrades();
    }

    void loadGrades() {
        prefStore.getSigned(this, gradesUrl, new XiaoZhangIndexResponseHandler(this));
    }

    static class MViewpagetAdapter extends FragmentPagerAdapter {
        final XiaoZhangIndexActivity activity;

        public MViewpagetAdapter(XiaoZhangIndexActivity parent, FragmentManager fm) {
            super(fm);
            activity = parent;
        }

        @Override
        public int getCount() {
            // Reads the live grades list each time, so it depends on showGrades having run.
            return ((XiaoZhangIndexActivity) activity).grades.size();
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager has no fragment yet for
         * that position. Each fragment gets the grade id, name and current term.
         */
        @Override
        public Fragment getItem(int position) {
            CommonUtils.logMessage("");
            return GradeIndexFragment_.newInstance(
                    ((GradeLeaderModel) ((XiaoZhangIndexActivity) activity).grades.get(position)).getGrade_id(),
                    ((GradeLeaderModel) ((XiaoZhangIndexActivity) activity).grades.get(position)).getName(),
                    activity.currentTerm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the grade name at that position.
            return ((GradeLeaderModel) ((XiaoZhangIndexActivity) activity).grades.get(position)).getName();
        }
    }
}

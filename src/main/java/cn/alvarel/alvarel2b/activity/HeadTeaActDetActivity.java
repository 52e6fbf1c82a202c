/*
 * Shows one class activity task in four tabs built from the class id and task id in the intent:
 * task detail, completion status, activity showcase and parent feedback. The showcase fragment is
 * also kept in a field, so other code can make it reload through refreshShowFragment while the
 * page limit keeps it alive.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.HeadActShowFragment;
import cn.alvarel.alvarel2b.fragment.HeadActStatusFragment;
import cn.alvarel.alvarel2b.fragment.HeadActiveDetailFragment;
import cn.alvarel.alvarel2b.fragment.HeadTeacherFeedBackFragment;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 班级活动详情：任务详情、完成情况、活动展示、家长反馈四个tab
 */
@EActivity(R.layout.activity_head_tea_act_det)
public class HeadTeaActDetActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.head_act_det_indicator)
    TabPageIndicator indicator;
    @ViewById(R.id.head_act_det_pager)
    ViewPager viewPager;

    /**
     * Same instance as the third page; it is null until initViews runs, so refreshShowFragment
     * must not be called before then.
     */
    private HeadActShowFragment showFragment;

    @AfterViews
    void initViews() {
        String classId = getIntent().getStringExtra("classId");
        // The task id is carried in the extra named id.
        String taskId = getIntent().getStringExtra("id");
        titleView.setText(R.string.head_act_det_title);
        showFragment = HeadActShowFragment.newInstance(taskId, classId);
        // The feedback fragment takes classId first, while the other three take taskId first.
        final Fragment[] fragments = {HeadActiveDetailFragment.newInstance(taskId, classId),
                HeadActStatusFragment.newInstance(taskId, classId), showFragment,
                HeadTeacherFeedBackFragment.newInstance(classId, taskId)};
        // The titles string array needs at least four entries, ordered like the fragments.
        final String[] titles = getResources().getStringArray(R.array.head_act_det_tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Every tab stays alive, so a recommended feedback can refresh the show tab at once.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        indicator.setViewPager(viewPager);
    }

    /**
     * A feedback recommended in the feedback tab appears among the outstanding feedback.
     */
    public void refreshShowFragment() {
        // Acts on the instance created in initViews, the one the pager is showing.
        showFragment.reload();
    }
}

/*
 * Shows a class's sports results for one gender group in four tabs: overall, body shape, body
 * function and fitness. The class id, group and class name come from the intent, and the term
 * comes from the logged-in user's info. All four fragments receive the same class, term and group,
 * and the screen opens on the tab named by the current_item extra.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.HeadSportFunctionFragment;
import cn.alvarel.alvarel2b.fragment.HeadSportQualityFragment;
import cn.alvarel.alvarel2b.fragment.HeadSportShapeFragment;
import cn.alvarel.alvarel2b.fragment.SportAllFragment;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 体育详情：综合、形态、机能、素质四个标签，打开时停在 current_item 所指的标签
 */
@EActivity(R.layout.activity_head_sport_detail)
public class HeadSportDetailActivity extends BaseFragmentActivity {
    TabPageIndicator tabIndicator;
    TextView titleView;
    ViewPager viewPager;

    @AfterViews
    void initViews() {
        String group = getIntent().getStringExtra("group");
        String classId = getIntent().getStringExtra("classId");
        // The term comes from the application's login info rather than the intent, so every tab
        // shows the current term.
        String term = K12Application.getInstance().getLoginInfo().getCurrent_term();
        // A group of "1" labels the title for boys; any other value, including a missing one,
        // labels it for girls.
        titleView.setText(getIntent().getStringExtra("className") + ("1".equals(group) ? " 男生" : " 女生"));
        final String[] titles = {"综合", "形态", "机能", "素质"};
        // Order must match titles: 0 overall, 1 shape, 2 function, 3 fitness.
        final Fragment[] pages = {SportAllFragment.newInstance(classId, term, group), HeadSportShapeFragment.newInstance(classId, term, group),
                HeadSportFunctionFragment.newInstance(classId, term, group), HeadSportQualityFragment.newInstance(classId, term, group)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With four pages a limit of 3 keeps every other tab alive, so no tab is rebuilt on swipe.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        tabIndicator.setViewPager(viewPager);
        // A missing current_item opens tab 0, the overall tab; for example, passing 2 opens the
        // function tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("current_item", 0));
    }
}

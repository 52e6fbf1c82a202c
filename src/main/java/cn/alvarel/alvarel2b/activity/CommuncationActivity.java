/*
 * Builds the 校内沟通 screen. initViews sets the title and, through showTabs, puts a recent-contacts
 * page and an all-teachers page into a ViewPager with a tab indicator; CommuncationParentActivity
 * reuses showTabs. Socket messages arrive at onMessageReceived and are passed to the recent page.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.MyActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.FragmentALLContacts;
import cn.alvarel.alvarel2b.fragment.RecentContactFragment;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 校内沟通: recent teacher conversations and all teachers, as two tabs. Chat frames from the
 * socket reload the recent list.
 */
@EActivity(R.layout.activity_communcation)
public class CommuncationActivity extends MyActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;

    RecentContactFragment recentFragment;

    @AfterViews
    void initViews() {
        titleView.setText("校内沟通");
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>". After
        // recreation, page 0 is restored under that tag and the adapter reuses it instead of
        // calling getItem. recentFragment must point to that instance, or messages would not reach
        // the list on screen.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.communcation_pager + ":0");
        recentFragment = restored instanceof RecentContactFragment ? (RecentContactFragment) restored : RecentContactFragment.newInstance();
        // On recreation, the restored page 1 is reused in the same way, so this new contacts
        // instance is then not shown.
        showTabs(this, new Fragment[]{recentFragment, FragmentALLContacts.newInstance()}, "全部老师");
    }

    /**
     * Puts the recent list and the contact list in the pager, with their tab titles.
     */
    static void showTabs(final MyActivity activity, final Fragment[] pages, final String allTitle) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.communcation_pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The array is fixed, so positions run from 0 to pages.length - 1.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 is always the recent list; any other position gets allTitle.
                return position == 0 ? "最近联系人" : allTitle;
            }
        });
        ((TabPageIndicator) activity.findViewById(R.id.communcation_indicator)).setViewPager(pager);
    }

    @Override
    public void onMessageReceived(String message) {
        // recentFragment is set in initViews, so a message arriving before then would find it
        // null.
        recentFragment.onMessageReceived(message);
    }
}

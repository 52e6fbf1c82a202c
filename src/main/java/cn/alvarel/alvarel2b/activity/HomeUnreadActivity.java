package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.UnreadFragment;
import cn.alvarel.alvarel2b.model.ClassModel;
import cn.alvarel.alvarel2b.model.ReceiverModel;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Who has not read a home-school notice: one tab per class or grade it went to (extras "noticeId"
 * and the Parcelable "receiver").
 */
@EActivity(R.layout.activity_home_unread)
public class HomeUnreadActivity extends BaseFragmentActivity {
    @ViewById(R.id.unread_pager)
    ViewPager pager;
    @ViewById(R.id.viewpage_title)
    TabPageIndicator tabIndicator;
    @ViewById(R.id.topbar_title)
    TextView titleView;

    @AfterViews
    void init() {
        titleView.setText(R.string.unread_people);
        final String noticeId = getIntent().getStringExtra("noticeId");
        final ArrayList<ClassModel> receivers = ((ReceiverModel) getIntent().getParcelableExtra("receiver")).getData();
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return UnreadFragment.newInstance(noticeId, receivers.get(position));
            }

            @Override
            public int getCount() {
                return receivers.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return receivers.get(position).getName();
            }
        });
        tabIndicator.setViewPager(pager);
    }
}

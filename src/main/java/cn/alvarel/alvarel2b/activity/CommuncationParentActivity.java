/*
 * Parent version of the communication screen. It uses the same layout and the same tab setup
 * through CommuncationActivity.showTabs, with a recent-parents page and a parents page titled
 * 全部家长. Socket messages are passed to the recent page.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.alvarel.alvarel2b.MyActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.ParentAllContactFragment;
import cn.alvarel.alvarel2b.fragment.ParentRecentContactFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 家长沟通: recent parent conversations and parents by class, as two tabs. Chat frames from the
 * socket reload the recent list.
 */
@EActivity(R.layout.activity_communcation)
public class CommuncationParentActivity extends MyActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;

    ParentRecentContactFragment recentFragment;

    @AfterViews
    void initViews() {
        titleView.setText("家长沟通");
        // The tag is the same as on the teacher screen because both use activity_communcation. A
        // restored page 0 is reused, so messages reach the list that is on screen.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.communcation_pager + ":0");
        recentFragment = restored instanceof ParentRecentContactFragment ? (ParentRecentContactFragment) restored : ParentRecentContactFragment.newInstance();
        CommuncationActivity.showTabs(this, new Fragment[]{recentFragment, ParentAllContactFragment.newInstance()}, "全部家长");
    }

    @Override
    public void onMessageReceived(String message) {
        // recentFragment is null until initViews has run.
        recentFragment.onMessageReceived(message);
    }
}

/*
 * Opens the task list screen: sets the title, then places one list fragment, built for the
 * logged-in teacher's id, into the container.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.DeYuActMainFeagment;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 德育活动：本人所管年级的德育任务列表
 */
@EActivity(R.layout.activity_deyu_act_main)
public class DeYuActMainActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;

    @AfterViews
    void initViews() {
        titleView.setText(R.string.deyu_act_title);
        // After recreation the fragment manager brings back the fragment already in the container.
        // A new one is added only when the container is empty, otherwise two lists would stack.
        if (getSupportFragmentManager().findFragmentById(R.id.deyu_act_main_container) == null) {
            String teacherId = CommonUtils.getSavedLoginInfo(this).getUser_info().getTeacher_id();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.deyu_act_main_container, DeYuActMainFeagment.newInstance(teacherId)).commit();
        }
    }
}

/*
 * Titles the screen with the courseName extra and fills R.id.container with a GradeSubjectFragment
 * built from the courseId and gradeId extras.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.GradeSubjectFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 年级某一学科的考试列表
 */
@EActivity(R.layout.activity_grade_subject)
public class GradeSubjectActivity extends BaseFragmentActivity {
    @ViewById(R.id.topbar_title)
    TextView titleView;

    @AfterViews
    void initViews() {
        titleView.setText(getIntent().getStringExtra("courseName"));
        // replace swaps out any fragment already in the container, so a second initViews call does
        // not stack a duplicate.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, GradeSubjectFragment.newInstance(
                getIntent().getStringExtra("courseId"), getIntent().getStringExtra("gradeId"))).commit();
    }
}

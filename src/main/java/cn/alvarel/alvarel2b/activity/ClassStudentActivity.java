/*
 * Shows one class's students. The title comes from the ClassesModel extra, and a StuListFragment
 * for that class id fills the container.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.StuListFragment;
import cn.alvarel.alvarel2b.model.ClassesModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 班级学生：标题为班级名称，学生列表在StuListFragment中
 */
@EActivity(R.layout.activity_class_student)
public class ClassStudentActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;

    @AfterViews
    void initViews() {
        // The classesModel extra is required; without it, getName throws.
        ClassesModel classesModel = getIntent().getParcelableExtra("classesModel");
        titleView.setText(classesModel.getName());
        // Because this uses replace rather than add, running this method again leaves a single
        // fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, StuListFragment.newInstance(classesModel.getClass_id()))
                .commit();
    }
}

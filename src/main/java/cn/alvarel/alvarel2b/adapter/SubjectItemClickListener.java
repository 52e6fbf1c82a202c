/*
 * Opens a screen for a grade clicked in a course's grade grid. The course is fixed by
 * groupPosition at construction, and the grade comes from the clicked grid position. The target
 * screen depends on the adapter's mode, which is read at click time.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.activity.BeiKeZuZhangPractiseActivity_;
import cn.alvarel.alvarel2b.activity.XueKeExamActivity_;
import cn.alvarel.alvarel2b.reponse.XueKeSubjectResponse;

import java.util.List;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectExpandableAdapter adapter;
    final int groupPosition;

    SubjectItemClickListener(SubjectExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int grandChildPosition, long id) {
        // Mode 0 starts XueKeExamActivity_ with camel-case extra keys, and mode 1 starts
        // BeiKeZuZhangPractiseActivity_ with snake-case keys; any other mode ignores the click.
        switch (adapter.mode) {
            case 0:
                // grandChildPosition indexes the course's grade list, so the third cell reads
                // gradeList.get(2); subjects must still hold the course at groupPosition when the
                // click arrives.
                List<XueKeSubjectResponse.ListEntity.GradeListEntity> gradeList = adapter.subjects
                        .get(groupPosition).getGrade_list();

                XueKeExamActivity_.getIntentBuilder(adapter.context)
                        .extra("courseId", adapter.subjects.get(groupPosition).getCourse_id())
                        .extra("courseName", adapter.subjects.get(groupPosition).getCourse_name())
                        .extra("gradeId", gradeList.get(grandChildPosition).getGrade_id())
                        .extra("gradeName", gradeList.get(grandChildPosition).getGrade_name())
                        .start();
                break;
            case 1:
                List<XueKeSubjectResponse.ListEntity.GradeListEntity> g_list = adapter.subjects
                        .get(groupPosition).getGrade_list();
                BeiKeZuZhangPractiseActivity_.intentBuilder(adapter.context)
                        .extra("grade_id", g_list.get(grandChildPosition).getGrade_id())
                        .extra("grade_name", g_list.get(grandChildPosition).getGrade_name())
                        .extra("course_name", adapter.subjects.get(groupPosition).getCourse_name())
                        .extra("course_id", adapter.subjects
                                .get(groupPosition).getCourse_id())
                        .start();
                break;
            default:
                break;
        }

    }
}

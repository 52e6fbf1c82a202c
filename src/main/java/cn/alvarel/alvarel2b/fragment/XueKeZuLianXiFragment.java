/*
 * Lists the teacher's courses, each with its grades, and opens a screen for a picked course and
 * grade. onCreate picks the request URL from the position argument. onActivityCreated reads the
 * logged-in teacher id and sends a signed request whose reply goes to
 * XueKeZuLianXiResponseHandler. parseSubjects turns the JSON bytes into the subjects list and its
 * adapter. The position argument, 0 or not, also decides which activity a grade click starts.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.BeiKeZuZhangPractiseActivity_;
import cn.alvarel.alvarel2b.activity.XueKeExamActivity_;
import cn.alvarel.alvarel2b.adapter.SubjectListAdapter2;
import cn.alvarel.alvarel2b.reponse.XueKeSubjectResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_xue_ke_zu_lian_xi)
public class XueKeZuLianXiFragment extends BaseFragment {

    @ViewById(R.id.xuekezu_lianxi_listview)
    ListView listView;

    private List<XueKeSubjectResponse.ListEntity> subjects;

    private SubjectListAdapter2 adapter;

    /**
     * Set from the arguments in onCreate. A value of 0 selects the XueKeExamActivity_ route in
     * onGradeItemClick, and any other value selects the practice route.
     */
    private int position;

    private String teacherId;

    private String requestUrl;

    /**
     * Both templates take the teacher id as %1$s and hold the same text, so the request does not
     * depend on position. The session id prefix is read when the fragment is constructed.
     */
    private String courseUrlForGrade = K12Application.getInstance().getSessionId() + "/layout/api/index/course.json?teacher_id=%1$s";
    private String courseUrlForAll = K12Application.getInstance().getSessionId() + "/layout/api/index/course.json?teacher_id=%1$s";

    /**
     * Returns the generated subclass, which binds the list view. onCreate reads position from
     * these arguments, so the fragment must be made here.
     */
    public static XueKeZuLianXiFragment_ newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        XueKeZuLianXiFragment_ fragment_ = new XueKeZuLianXiFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        if (position == 0) {
            requestUrl = courseUrlForAll;
        } else {
            requestUrl = courseUrlForGrade;
        }
    }

    private void setupAdapter(List<XueKeSubjectResponse.ListEntity> data) {
        // The adapter receives this fragment and the list cast to ArrayList, which Gson supplies
        // for List fields by default. The empty header and footer views are added before
        // setAdapter, as older ListView versions require.
        adapter = new SubjectListAdapter2(this, getActivity(), (ArrayList) data);
        listView.addHeaderView(new View(getActivity()));
        listView.addFooterView(new View(getActivity()));
        listView.setAdapter(adapter);
    }

    private void loadSubjects() {
        // requestUrl is set in onCreate, and teacherId in onActivityCreated just before this call,
        // so both are ready.
        String url = String.format(requestUrl, teacherId);
        prefStore.getSigned(getActivity(), url, new XueKeZuLianXiResponseHandler(this));
    }

    final void parseSubjects(byte data[]) {
        try {
            String response = new String(data);
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            XueKeSubjectResponse result = gson.fromJson(response, XueKeSubjectResponse.class);
            subjects = result.getList();
            setupAdapter(subjects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * subjectPosition indexes subjects, and gradePosition indexes that subject's grade list, whose
     * elements are cast to GradeListEntity. The two destinations use different extra keys:
     * camelCase for XueKeExamActivity_ and snake_case for BeiKeZuZhangPractiseActivity_. Each set
     * must match what its activity reads.
     */
    public void onGradeItemClick(int subjectPosition, int gradePosition) {
        if (position == 0) {
            XueKeExamActivity_
                    .getIntentBuilder(getActivity())
                    .extra("courseId", subjects.get(subjectPosition).getCourse_id())
                    .extra("courseName", subjects.get(subjectPosition).getCourse_name())
                    .extra("gradeId", ((XueKeSubjectResponse.ListEntity.GradeListEntity) subjects.get(subjectPosition).getGrade_list().get(gradePosition)).getGrade_id())
                    .extra("gradeName", ((XueKeSubjectResponse.ListEntity.GradeListEntity) subjects.get(subjectPosition).getGrade_list().get(gradePosition)).getGrade_name())
                    .start();
        } else {
            BeiKeZuZhangPractiseActivity_
                    .intentBuilder(getActivity())
                    .extra("grade_id", ((XueKeSubjectResponse.ListEntity.GradeListEntity) subjects.get(subjectPosition).getGrade_list().get(gradePosition)).getGrade_id())
                    .extra("grade_name", ((XueKeSubjectResponse.ListEntity.GradeListEntity) subjects.get(subjectPosition).getGrade_list().get(gradePosition)).getGrade_name())
                    .extra("course_name", subjects.get(subjectPosition).getCourse_name())
                    .extra("course_id", subjects.get(subjectPosition).getCourse_id())
                    .start();
        }
    }

    /**
     * Called when the fragment's activity has been created and this
     * fragment's view hierarchy instantiated.  It can be used to do final
     * initialization once these pieces are in place, such as retrieving
     * views or restoring state.  It is also useful for fragments that use
     * {@link #setRetainInstance(boolean)} to retain their instance,
     * as this callback tells the fragment when it is fully associated with
     * the new activity instance.  This is called after {@link #onCreateView}
     * and before {@link #onViewStateRestored(android.os.Bundle)}.
     *
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs login info with user info already set in the application; if either is missing,
        // this line throws.
        teacherId = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id();
        loadSubjects();
    }
}

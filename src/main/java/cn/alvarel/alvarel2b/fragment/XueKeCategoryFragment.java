package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.SubjectExpandableAdapter;
import cn.alvarel.alvarel2b.reponse.XueKeSubjectResponse;

/**
 * 学科组：学科 → 年级选择；mode 0 进入考试，1 进入练习（见 SubjectItemClickListener）
 */
public class XueKeCategoryFragment extends BaseFragment {
    private ExpandableListView listView;
    private String courseUrl = K12Application.getInstance().getSessionId() + "/layout/api/index/course.json?teacher_id=%1$s";

    public static XueKeCategoryFragment newInstance(int mode) {
        XueKeCategoryFragment fragment = new XueKeCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ExpandableListView) inflater.inflate(R.layout.fragment_xueke_category, container, false);
        listView.setOnGroupClickListener(new XueKeCategoryGroupClickListener(this));
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String teacherId = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id();
        prefStore.getSigned(getActivity(), String.format(courseUrl, teacherId), new XueKeCategoryResponseHandler(this));
    }

    void parseCourses(byte[] data) {
        try {
            XueKeSubjectResponse response = fromJson(XueKeSubjectResponse.class, new String(data));
            listView.setAdapter(new SubjectExpandableAdapter(getActivity(), response.getList(), getArguments().getInt("mode")));
            for (int i = 0; i < response.getList().size(); i++) {
                listView.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.ClassStudentActivity_;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 首页第二个tab：任课班级，点击班级查看学生；右上角进入全校学生
 */
@EFragment(R.layout.fragment_stu_index)
public class StuIndexFragment extends BaseFragment {

    @ViewById(R.id.back_btn)
    View backButton;
    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_finish)
    TextView allStudentView;
    @ViewById(R.id.stu_index_stateView)
    MultiStateView stateView;
    @ViewById(R.id.stu_index_gridview)
    GridView gridView;
    /**
     * The message view of the error state; set by StuIndexResponseHandler.
     */
    TextView footerView;

    private ArrayList<ClassesModel> classes;
    private String url = K12Application.getInstance().getSessionId() + "/layout/api/index/teacher_classes.json?";

    public static StuIndexFragment newInstance(int position) {
        StuIndexFragment fragment = new StuIndexFragment_();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @AfterViews
    void initViews() {
        backButton.setVisibility(View.GONE);
        titleView.setText(R.string.stu_index_title);
        allStudentView.setText(R.string.all_student);
        allStudentView.setVisibility(View.VISIBLE);
        allStudentView.setOnClickListener(new StuIndexAllStudentClickListener(this));
        loadClasses();
    }

    void loadClasses() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", CommonUtils.getSavedLoginInfo(getActivity()).getUser_info().getTeacher_id());
        params.put("current_term", CommonUtils.getSavedLoginInfo(getActivity()).getCurrent_term());
        prefStore.getWithParams(getActivity(), url, params, new StuIndexResponseHandler(this));
    }

    void parseClasses(String json) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            showClasses(gsonBuilder.create().fromJson(json, ClassesResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showClasses(ClassesResponse response) {
        classes = response.getList();
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
        gridView.setAdapter(new ClassNameAdapter(this, getActivity(), classes));
    }

    @ItemClick(R.id.stu_index_gridview)
    void onClassItemClick(int position) {
        ClassStudentActivity_.getIntentBuilder(getActivity()).extra("classesModel", classes.get(position)).start();
    }
}

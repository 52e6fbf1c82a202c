/*
 * Lists the classes of one grade in a grid and opens that class's student screen when a cell is
 * tapped. After the views are bound, initViews reads the grade id argument and requests the class
 * list with the grade and the current term. parseClasses turns the returned JSON into a response,
 * and showClasses stores its list and sets a new adapter. Tapping a cell passes the class model at
 * that position to the next activity.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.widget.GridView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.ClassStudentActivity_;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 查看所有班级列表
 */
@EFragment(R.layout.fragment_all_class)
public class AllClassFragment extends BaseFragment {

    @ViewById(R.id.all_class_stateView)
    MultiStateView stateView;
    @ViewById(R.id.class_gridview)
    GridView gridView;
    private String gradeId;

    /**
     * Session id prefix only; the grade and term are sent as request parameters rather than in
     * this string.
     */
    private String url = K12Application.getInstance().getSessionId() + "/layout/api/index/classes.json?";
    /**
     * Set together with the grid's adapter in showClasses, so a clicked position indexes the same
     * list the grid was given.
     */
    private ArrayList<ClassesModel> classes;

    /**
     * 创建所有班级列表fragment的实例
     *
     * @param gradeId 年级id
     * @return the all class fragment
     */
    public static AllClassFragment newInstance(String gradeId) {
        AllClassFragment allClassFragment = new AllClassFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("gradeId", gradeId);
        allClassFragment.setArguments(bundle);
        return allClassFragment;
    }

    /**
     * 获取所有班级列表
     */
    private void loadClasses() {
        RequestParams params = new RequestParams();
        params.put("grade_id", gradeId);
        // The term comes from the login info saved on the device, not from the fragment arguments.
        params.put("current_term", CommonUtils.getSavedLoginInfo(getActivity()).getCurrent_term());
        prefStore.getWithParams(getActivity(), url, params, new AllClassResponseHandler(this));
    }


    /**
     * 班级item点击事件
     *
     * @param position the position
     */
    @ItemClick(R.id.class_gridview)
    void onClassItemClick(int position) {

        // The model at the tapped position is passed to the next activity as the classesModel
        // extra.
        ClassStudentActivity_.getIntentBuilder(getActivity()).extra("classesModel", classes.get(position)).start();


    }


    /**
     * 处理成功返回的数据
     *
     * @param response 返回数据
     */
    @UiThread
    void showClasses(ClassesResponse response) {
        // A new adapter replaces the old one on each response, so repeated loads show only the
        // latest list.
        classes = response.getList();
        gridView.setAdapter(new ClassNameAdapter(this, getActivity(), classes));
    }


    /**
     * 读取年级id并加载班级
     */
    @AfterViews
    void initViews() {
        // Runs after the views are bound and again each time the view is recreated, so every new
        // view sends a fresh request.
        gradeId = getArguments().getString("gradeId");
        loadClasses();
    }

    /**
     * 处理返回的JSON数据
     *
     * @param content_json 返回数据
     */
    void parseClasses(String content_json) {
        // A null body is ignored without any message; a parse failure is printed and also shows
        // nothing.
        if (content_json != null) {
            try {
                com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
                // Only fields marked with @Expose are read from the JSON.
                gson.excludeFieldsWithoutExposeAnnotation();
                ClassesResponse responseData = gson.create()
                        .fromJson(content_json, ClassesResponse.class);
                showClasses(responseData);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}

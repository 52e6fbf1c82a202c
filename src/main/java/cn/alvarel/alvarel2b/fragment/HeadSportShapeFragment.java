/*
 * Shows one class's body-shape results for a term and group: a user list and the grading standard
 * with its grade, name and measure. newInstance stores the class, term and group, and onCreate
 * copies them into fields. Once the subclass has bound the views, onViewsReady sends one request
 * built from them. onResponse decodes the JSON body into shapeModel and calls showData, which the
 * subclass posts to the main thread before it fills the labels and both list adapters from
 * shapeModel.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ShapeStandardAdapter;
import cn.alvarel.alvarel2b.adapter.ShapeUserAdapter;
import cn.alvarel.alvarel2b.model.HeadSportShapeModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 体形界面
 */
@EFragment(R.layout.head_sport_shape_fragment)
public class HeadSportShapeFragment extends BaseFragment {

    @ViewById(R.id.head_sport_shape_user_lv)
    ScrollLessListView userListView;
    @ViewById(R.id.head_sport_shape_standard_lv)
    ScrollLessListView standardListView;
    /**
     * standardNameText and gradeNameText are annotated with the same view id, so both refer to one
     * title view.
     */
    @ViewById(R.id.head_sport_standard_title)
    TextView standardNameText;
    @ViewById(R.id.head_sport_standard_title)
    TextView gradeNameText;
    @ViewById(R.id.head_sport_standard_measure)
    TextView measureText;
    @ViewById(R.id.head_sport_shape_standard_grade)
    TextView gradeText;

    private String group;
    private String currentTerm;
    private String classId;

    private ShapeUserAdapter userAdapter;
    private ShapeStandardAdapter standardAdapter;
    private HeadSportShapeModel shapeModel;

    /**
     * Returns the subclass so that view binding and main-thread posting apply; onCreate reads the
     * values back under these keys.
     */
    public static HeadSportShapeFragment_ newInstance(String classId, String currentTerm, String group) {
        HeadSportShapeFragment_ fragment = new HeadSportShapeFragment_();
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("current_term", currentTerm);
        args.putString("group", group);

        fragment.setArguments(args);
        return fragment;
    }

    final void onResponse(byte[] responseBody) {
        if (responseBody != null) {
            try {
                String resultString = new String(responseBody);

                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = builder.serializeNulls().create();
                CommonUtils.logWithTag("-----", "resultString = " + resultString);
                shapeModel = gson.fromJson(resultString, HeadSportShapeModel.class);
                // showData only posts work, so exceptions while filling the views happen later and
                // are not caught here.
                showData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 数据请求
     */
    private void requestData() {
        String apiPath = K12Application.getInstance().getSessionId()
                + "/physical/api/exam/physical_class_form_detail.json?class_id=%1$s&current_term=%2$s&group=%3$s";
        // For example, classId 12, term 2 and group 1 give ...?class_id=12&current_term=2&group=1.
        // Null values appear as the text null.
        String url = String.format(apiPath, classId, currentTerm, group);

        // 数据请求
        prefStore.getSigned(getActivity(), url, new HeadSportShapeResponseHandler(this));
    }

    @AfterViews
    void onViewsReady() {
        // 首先，发送网络请求
        requestData();
    }

    @UiThread
    void showData() {
        // Every line reads shapeModel, so showData must follow a successful onResponse. A measure
        // of kg shows as (kg).
        gradeText.setText(shapeModel.getStandard().getGrade_name());
        gradeNameText.setText(shapeModel.getStandard().getGrade_name());
        standardNameText.setText(shapeModel.getStandard().getStandard_name());
        measureText.setText("(" + shapeModel.getStandard().getStandard_measure() + ")");

        // Adapters are rebuilt for each response, replacing those set before.
        userAdapter = new ShapeUserAdapter(getActivity(), shapeModel.getList());
        userListView.setAdapter(userAdapter);

        standardAdapter = new ShapeStandardAdapter(getActivity(), shapeModel.getStandard().getStandard_list());
        standardListView.setAdapter(standardAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must have been created by newInstance; otherwise getArguments() is null and
        // these reads throw.
        classId = getArguments().getString("class_id");
        group = getArguments().getString("group");
        currentTerm = getArguments().getString("current_term");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

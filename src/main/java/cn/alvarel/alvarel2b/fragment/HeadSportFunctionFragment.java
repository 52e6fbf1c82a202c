/*
 * Shows one class's physical-function results for a term and group: a list of users and the
 * grading standard with its grade, name and measure. newInstance stores the class, term and group
 * in the arguments, and onCreate copies them into fields. Once the views are bound, onViewsReady
 * builds the request URL and passes it to prefStore.getSigned with a handler that holds this
 * fragment. onResponse decodes the JSON body into sportData and calls showData, which the subclass
 * returned by newInstance posts to the main thread before the labels and both list adapters are
 * filled. showData reads sportData, so it must run only after a successful decode.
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
import cn.alvarel.alvarel2b.adapter.SportStandardAdapter;
import cn.alvarel.alvarel2b.adapter.SportUserAdapter;
import cn.alvarel.alvarel2b.model.HeadSportFunctionModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.head_sport_function_fragment)
public class HeadSportFunctionFragment extends BaseFragment {

    @ViewById(R.id.head_sport_function_user_lv)
    ScrollLessListView userListView;
    @ViewById(R.id.head_sport_function_standard_lv)
    ScrollLessListView standardListView;

    @ViewById(R.id.head_sport_function_standard_title)
    TextView standardTitleText;
    @ViewById(R.id.head_sport_function_standard_grade)
    TextView gradeText;
    @ViewById(R.id.head_sport_function_standard_measure)
    TextView measureText;

    private String group;
    private String currentTerm;
    private String classId;

    private SportUserAdapter userAdapter;
    private SportStandardAdapter standardAdapter;
    private HeadSportFunctionModel sportData;

    /**
     * Returns the subclass so that its view binding and main-thread posting take effect. The three
     * values are stored under the keys that onCreate reads back.
     */
    public static HeadSportFunctionFragment_ newInstance(String classId, String currentTerm, String group) {
        HeadSportFunctionFragment_ fragment = new HeadSportFunctionFragment_();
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
                sportData = gson.fromJson(resultString, HeadSportFunctionModel.class);
                // showData only queues work on the main thread, so an error while filling the
                // views happens later and is not caught by this try.
                showData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestData() {
        String apiPath = K12Application.getInstance().getSessionId() + "/physical/api/exam/physical_class_enginery_detail.json?class_id=%1$s&current_term=%2$s&group=%3$s";
        // Positional specifiers fill the query in order. For example, classId 12, term 2 and group
        // 1 give ...?class_id=12&current_term=2&group=1, and a null field becomes the text null.
        String url = String.format(apiPath, classId, currentTerm, group);

        // 数据请求
        CommonUtils.logWithTag("HeadSportFunctionFragment", "apipath = " + url);
        prefStore.getSigned(getActivity(), url, new HeadSportFunctionResponseHandler(this));
    }

    @AfterViews
    void onViewsReady() {
        // 首先，发送网络请求
        requestData();
    }

    @UiThread
    void showData() {
        // Each of these reads sportData, so it must be non-null, as set by onResponse.
        gradeText.setText(sportData.getStandard().getGrade_name());
        standardTitleText.setText(sportData.getStandard().getStandard_name());
        // A measure of cm shows as (cm).
        measureText.setText("(" + sportData.getStandard().getStandard_measure() + ")");

        // New adapters are built on every response, replacing any earlier ones.
        userAdapter = new SportUserAdapter(getActivity(), sportData.getList());
        userListView.setAdapter(userAdapter);

        standardAdapter = new SportStandardAdapter(getActivity(), sportData.getStandard().getStandard_list());
        standardListView.setAdapter(standardAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values that newInstance put in. getArguments() is null for a fragment created
        // without them, which makes these lines throw.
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

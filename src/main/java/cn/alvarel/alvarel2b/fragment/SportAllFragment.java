/*
 * Loads one class's physical-test summary for a term and group and shows three sections: the
 * student list, the percentage list and the standard list. onCreate reads the three arguments, and
 * onActivityCreated calls reload. That sends a signed GET whose response handler passes the bytes
 * to handleResponse. The bytes are parsed into SportAllModel, and renderModel fills each section's
 * adapter on the UI thread, or hides the section when its data is missing or empty.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.SportAllUserAdapter;
import cn.alvarel.alvarel2b.adapter.SportPercentAdapter;
import cn.alvarel.alvarel2b.adapter.SportStandardAdapter2;
import cn.alvarel.alvarel2b.model.SportAllModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.sport_all_fragment)
public class SportAllFragment extends BaseFragment{

    @ViewById(R.id.sport_all_standard_title)
    TextView standardTitle;

    @ViewById(R.id.sport_all_standard_fengshu)
    TextView standardScore;

    @ViewById(R.id.sport_all_standard_lv)
    ScrollLessListView standardListView;

    @ViewById(R.id.sport_all_standard_ll)
    LinearLayout standardLayout;

    @ViewById(R.id.sport_all_standard_top_item)
    LinearLayout standardTopItemLayout;

    @ViewById(R.id.sport_all_lv_percent_item_top)
    LinearLayout percentTopItemLayout;

    @ViewById(R.id.sport_all_percent_lv)
    ScrollLessListView percentListView;

    @ViewById(R.id.sport_all_user_lv)
    ScrollLessListView userListView;

    @ViewById(R.id.sport_all_user_top_ll)
    LinearLayout userTopLayout;

    @ViewById(R.id.sport_all_user_percent_title)
    LinearLayout userPercentTitleLayout;

    /**
     * The last parsed response; it is replaced on each successful load.
     */
    private SportAllModel model;

    private SportStandardAdapter2 standardAdapter;
    private SportPercentAdapter percentAdapter;
    private SportAllUserAdapter userAdapter;

    /**
     * These three values come from the arguments in onCreate and fill the query string.
     */
    private String group;

    private String currentTerm;

    private String classId;

    /**
     * The keys stored here are read back under the same names in onCreate.
     */
    public static SportAllFragment_ newInstance(String classId, String currentTerm, String group) {
        SportAllFragment_ fragment = new SportAllFragment_();
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("current_term", currentTerm);
        args.putString("group", group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        classId = getArguments().getString("class_id");
        group = getArguments().getString("group");
        currentTerm = getArguments().getString("current_term");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is sent here, after onCreate has read the arguments the URL needs.
        reload();
    }

    private void requestData () {
        // The values fill the placeholders in order, without encoding. For example, classId "5",
        // term "t" and group "g" give "...?class_id=5&current_term=t&group=g".
        String apiPath = String.format(K12Application.getInstance().getSessionId() + "/physical/api/exam/physical_class_synthesize_detail.json?class_id=%1$s&current_term=%2$s&group=%3$s", classId, currentTerm, group);
        CommonUtils.logWithTag("SportAllFragment", "apipath = " + apiPath);
        prefStore.getSigned(getActivity(), apiPath, new SportAllResponseHandler(this));
    }

    final void handleResponse(byte[] responseBody) {
        // A null body is ignored. Parse or render failures are printed and swallowed, leaving the
        // screen as it was.
        if (null != responseBody) {
            try {
                String resultString = new String(responseBody);
                final GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                final Gson gson = builder.create();

                CommonUtils.logWithTag("-----", "resultString = " + resultString);
                // Only fields marked with @Expose are filled.
                model = gson.fromJson(resultString, SportAllModel.class);
                renderModel(model);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the UI thread, so it can be called straight from the response path.
     */
    @UiThread
    void renderModel (SportAllModel model) {

        // Titles are set only for the sections that are present; missing ones are hidden below.
        if (null != model.getPercents()) {
            // The percentage section's name goes into standardTitle, and the standard section's
            // name into standardScore.
            standardTitle.setText(model.getPercents().getPercent_name());
        }
        if (null != model.getStandard()) {
            standardScore.setText(model.getStandard().getStandard_name());
        }

        // The student section is hidden when the list is null or empty; otherwise a new adapter is
        // set and the section is shown.
        if (null == model.getList() || model.getList().size() == 0) {
            userTopLayout.setVisibility(View.GONE);
            userListView.setVisibility(View.GONE);
        } else {
            userAdapter = new SportAllUserAdapter(getActivity(), model.getList());
            userListView.setAdapter(userAdapter);
            userTopLayout.setVisibility(View.VISIBLE);
            userListView.setVisibility(View.VISIBLE);
        }

        // When there is no percentage data or its list is empty, the list and both of its header
        // rows are hidden.
        if (null == model.getPercents() || model.getPercents().getPercent_list().size() == 0) {
            percentListView.setVisibility(View.GONE);
            userPercentTitleLayout.setVisibility(View.GONE);
            percentTopItemLayout.setVisibility(View.GONE);
        } else {
            percentAdapter = new SportPercentAdapter(getActivity(), model.getPercents().getPercent_list());
            percentListView.setAdapter(percentAdapter);
            percentListView.setVisibility(View.VISIBLE);
            userPercentTitleLayout.setVisibility(View.VISIBLE);
            percentTopItemLayout.setVisibility(View.VISIBLE);
        }

        // When there is no standard data or its list is empty, the list, its top row and its
        // enclosing layout are hidden.
        if (null == model.getStandard() || model.getStandard().getStandard_list().size() == 0) {
            standardListView.setVisibility(View.GONE);
            standardTopItemLayout.setVisibility(View.GONE);
            standardLayout.setVisibility(View.GONE);
        } else {
            standardAdapter = new SportStandardAdapter2(getActivity(), model.getStandard().getStandard_list());
            standardListView.setAdapter(standardAdapter);
            standardListView.setVisibility(View.VISIBLE);
            standardTopItemLayout.setVisibility(View.VISIBLE);
            standardLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calling this again sends a new request, which replaces the model and rebuilds the adapters
     * when the response arrives.
     */
    void reload () {
        requestData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returns the parent's view; the layout named in @EFragment is inflated by the generated
        // subclass.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

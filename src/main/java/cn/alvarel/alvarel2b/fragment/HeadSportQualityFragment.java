/*
 * Shows one class's physical-quality results for a term and group, for an item chosen in a
 * horizontal strip above the results. The load runs in two steps. First, onActivityCreated calls
 * requestItems, and onButtomResponse decodes that response into buttomModel and passes it to
 * populateItems, which selects the first item, stores its id in itemId and calls requestDetails.
 * Second, onDetailsResponse decodes the details response into detailsModel, and showDetails fills
 * the standard labels and both list adapters from it. populateItems and showDetails run on the
 * main thread through the subclass that newInstance returns, and the details URL depends on itemId
 * being set first.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.QualityStandardAdapter;
import cn.alvarel.alvarel2b.adapter.QualityUserAdapter;
import cn.alvarel.alvarel2b.adapter.SportQualityButtomAdapter;
import cn.alvarel.alvarel2b.model.HeadSportQualityButtomModel;
import cn.alvarel.alvarel2b.model.HeadSportQualityDetailsModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.HorizontalListView;
import cn.alvarel.alvarel2b.widget.ScrollLessListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.head_sport_quality_fragment)
public class HeadSportQualityFragment extends BaseFragment {
    @ViewById(R.id.mscrollview)
    ScrollView scrollView;
    @ViewById(R.id.head_sport_quality_user_lv)
    ScrollLessListView userListView;
    @ViewById(R.id.head_sport_quality_standard_lv)
    ScrollLessListView standardListView;
    @ViewById(R.id.head_sport_quality_standard_title)
    TextView standardTitleText;
    @ViewById(R.id.head_sport_quality_standard_grade)
    TextView gradeText;
    @ViewById(R.id.head_sport_quality_standard_measure)
    TextView measureText;

    /**
     * Id of the selected item. It is part of the details URL, so it must be set before
     * requestDetails runs.
     */
    String itemId;
    @ViewById(R.id.head_sport_quality_hlv_horizontal)
    HorizontalListView horizontalList;

    private String group;
    private String currentTerm;
    private String classId;
    private QualityUserAdapter userAdapter;
    private QualityStandardAdapter standardAdapter;
    private HeadSportQualityDetailsModel detailsModel;

    /**
     * Item list from the first request; populateItems reads it after onButtomResponse stores it.
     */
    HeadSportQualityButtomModel buttomModel;
    SportQualityButtomAdapter horizontalAdapter;
    int selectedIndex = 0;

    /**
     * Returns the subclass so that views are bound and the two display methods are posted to the
     * main thread. onCreate reads the three values back under these keys.
     */
    public static HeadSportQualityFragment_ newInstance(String classId, String currentTerm, String group) {
        HeadSportQualityFragment_ fragment = new HeadSportQualityFragment_();
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("current_term", currentTerm);
        args.putString("group", group);
        fragment.setArguments(args);
        return fragment;
    }

    final void onButtomResponse(byte[] responseBody) {
        if (responseBody != null) {
            try {
                String resultString = new String(responseBody);

                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = builder.serializeNulls().create();
                CommonUtils.logWithTag("-----", "resultString = " + resultString);
                buttomModel = gson.fromJson(resultString, HeadSportQualityButtomModel.class);
                populateItems();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 顶部横向标签数据请求
     */
    private void requestItems() {
        String apiPath = K12Application.getInstance().getSessionId()
                + "/physical/api/exam/physical_class_quality_items.json?current_term=%1$s&group=%2$s&class_id=%3$s";
        // The query order here is term, group, class, matching the argument order. For example,
        // term 2, group 1 and class 12 give ?current_term=2&group=1&class_id=12.
        String url = String.format(apiPath, currentTerm, group, classId);

        // 数据请求
        CommonUtils.logWithTag("HeadSportQualityFragment", "apipath = " + url);
        prefStore.getSigned(getActivity(), url, new HeadSportQualityResponseHandler(this));
    }

    /**
     * Decodes the details response for the current item. A null or undecodable body leaves the
     * shown details as they were.
     */
    final void onDetailsResponse(byte[] responseBody) {
        if (responseBody != null) {
            try {
                String resultString = new String(responseBody);

                GsonBuilder builder = new GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = builder.serializeNulls().create();
                CommonUtils.logWithTag("-----", "resultString = " + resultString);
                detailsModel = gson.fromJson(resultString, HeadSportQualityDetailsModel.class);
                showDetails();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 数据请求
     */
    final void requestDetails() {
        String apiPath = K12Application.getInstance().getSessionId()
                + "/physical/api/exam/physical_class_quality_detail.json?class_id=%1$s&current_term=%2$s&group=%3$s&item_id=%4$s";
        // itemId is the fourth value; if no item has been selected yet, it is inserted as the text
        // null.
        String url = String.format(apiPath, classId, currentTerm, group, itemId);
        // 数据请求
        CommonUtils.logWithTag("HeadSportQualityFragment", "apipath = " + url);
        prefStore.getSigned(getActivity(), url, new HeadSportQualitySecondResponseHandler(this));
    }

    /**
     * Runs on the main thread through the generated subclass. An empty item list is ignored,
     * because there is no first item to select.
     */
    @UiThread
    void populateItems() {
        if (buttomModel.getList() == null || buttomModel.getList().isEmpty()) {
            return;
        }
        // The flag is set on the model before the adapter is built from the same list, so the
        // first item starts out as the checked one.
        buttomModel.getList().get(0).setIsChecked(true);
        itemId = buttomModel.getList().get(0).getId();
        horizontalAdapter = new SportQualityButtomAdapter(getActivity(), buttomModel.getList());
        horizontalList.setAdapter(horizontalAdapter);
        // Alpha 153 of 255 gives the strip's background about 60 percent opacity.
        horizontalList.getBackground().setAlpha(153);
        horizontalList.setOnItemClickListener(new HeadSportQualityItemClickListener(this));
        // Details are requested only after itemId holds the first item's id.
        requestDetails();
    }

    @UiThread
    void showDetails() {
        // All of these read detailsModel, so this must follow a successful onDetailsResponse. A
        // measure of cm shows as (cm).
        gradeText.setText(detailsModel.getStandard().getGrade_name());
        standardTitleText.setText(detailsModel.getStandard().getStandard_name());
        measureText.setText("(" + detailsModel.getStandard().getStandard_measure() + ")");

        // Fresh adapters are built for each details response, replacing those of the previously
        // shown item.
        userAdapter = new QualityUserAdapter(getActivity(), detailsModel.getList());
        userListView.setAdapter(userAdapter);

        standardAdapter = new QualityStandardAdapter(getActivity(), detailsModel.getStandard().getStandard_list());
        standardListView.setAdapter(standardAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The item request starts here rather than after view binding. By this point onViewCreated
        // has already bound the views that are filled later.
        requestItems();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null for a fragment not built through newInstance, and these
        // reads then throw.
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

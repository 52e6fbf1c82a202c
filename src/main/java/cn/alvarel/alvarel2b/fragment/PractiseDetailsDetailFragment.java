/*
 * Shows one exercise's details: a header with times, teacher, classes and attached files, above an
 * expandable list of items. newInstance stores the exercise, class and course ids.
 * onActivityCreated reads them back, builds the session-prefixed URL and calls requestDetail,
 * which sends a GET with those ids and a version header. parseDetailData decodes the body with
 * Gson, using only @Expose fields, and flattens every group's entries into itemList, then bindData
 * builds the header and the adapter. If any exception occurs while parsing or binding, the error
 * state is shown with a fixed message.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.PhotoPagerActivity_;
import cn.alvarel.alvarel2b.adapter.PractiseDetailsAdapter;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel.FilesEntity;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel.ListsEntity;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel.ListsEntity.ListEntity;
import cn.alvarel.alvarel2b.service.DownLoaderService;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 练习详情
 */
@EFragment(R.layout.fragment_practise_details_detail)
public class PractiseDetailsDetailFragment extends BaseFragment {

    /**
     * Set in onActivityCreated from the session id; the query values are passed separately as
     * RequestParams in requestDetail.
     */
    private String requestUrl;

    private String exerciseId;

    @ViewById(R.id.practise_details_details_multiStateView)
    MultiStateView multiStateView;

    @ViewById(R.id.practise_details_detail_lv)
    ExpandableListView detailListView;

    PractiseDetailsAdapter detailAdapter;
    private PractiseDetailsDetailModel detailModel;

    private String classId;

    private View headerView;

    private TextView createTimeView; // 练习创建时间

    private TextView finishTimeView;

    private ScrollLessGridView filesGridView;

    private PractiseDetailsDetailImageAdapter filesAdapter;

    private TextView userView;

    private TextView classesView;

    private String courseId;

    private TextView aroundTimeView;

    /* newInstance constructor for creating fragment with arguments */
    public static PractiseDetailsDetailFragment_ newInstance(String exerciseId, String classId, String courseId) {
        // These argument keys must match the ones onActivityCreated reads back.
        PractiseDetailsDetailFragment_ fragment = new PractiseDetailsDetailFragment_();
        Bundle args = new Bundle();
        args.putString("PRACTISE_DETAILS_DETAILS_STRING_EX_ID", exerciseId);
        args.putString("PRACTISE_DETAILS_DETAILS_STRING_CLASS_ID", classId);
        args.putString("course_id", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindData() {
        // The header views must be looked up before fillHeaderData writes to them, and the header
        // is added before setAdapter.
        initHeaderViews();
        fillHeaderData();
        // The adapter receives itemList, which parseDetailData has already filled before calling
        // this method.
        detailAdapter = new PractiseDetailsAdapter(getActivity(), itemList);
        detailListView.addHeaderView(headerView);
        detailListView.setAdapter(detailAdapter);
        setupClickListeners();
    }

    private void downloadOrPreview(int position) {
        // A type "0" file opens the photo viewer and any other type starts a download; the saved
        // name is the last URL segment, e.g. ".../docs/report.pdf" gives "report.pdf".
        if (!"0".equals(detailModel.getFiles().get(position).getType())) {
            Intent intent = new Intent(getActivity(), DownLoaderService.class);
            String[] urls = detailModel.getFiles().get(position).getUrl().split("/");
            intent.putExtra("DOWN_NAME", urls[urls.length - 1]);
            intent.putExtra("DOWN_URL", CommonUtils.getQiniuThumbnailUrl(getActivity(), detailModel.getFiles().get(position).getUrl()));
            intent.putExtra("DOWN_PATH", Environment.getExternalStorageDirectory().getPath() + "/alvarel2b");
            intent.putExtra("DOWN_FILE_NAME", detailModel.getCourse_name() + "学科练习");
            // The current time in milliseconds is sent as only_key, so each download request
            // carries a different value.
            intent.putExtra("only_key", System.currentTimeMillis());
            getActivity().startService(intent);
        } else {
            openPhotoPreview(position);
        }
    }

    // Lets the grid item click listener reach the private handler.
    static void callDownloadOrPreview(PractiseDetailsDetailFragment fragment, int position) {
        fragment.downloadOrPreview(position);
    }

    int selectedIndex = -1;

    private void setupClickListeners() {
        detailListView.setOnGroupClickListener(new PractiseGroupClickListener(this));
    }

    /**
     * Flat list of the entries of every group, in group order, handed to detailAdapter.
     */
    private ArrayList<ListEntity> itemList = new ArrayList<PractiseDetailsDetailModel.ListsEntity.ListEntity>();

    final void parseDetailData(byte[] responseBody) {
        if (responseBody != null) {
            try {
                String resultString = new String(responseBody);
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = gsonBuilder.create();
                CommonUtils.logWithTag("-----","resultString = " +resultString);
                detailModel = gson.fromJson(resultString, PractiseDetailsDetailModel.class);
                // Example: two groups with 2 and 3 entries give 5 items, and each entry is tagged
                // with its own group's typeid.
                for (int i = 0; i < detailModel.getLists().size(); i++) {
                    ListsEntity listsEntity = detailModel.getLists().get(i);
                    for (int j = 0; j < detailModel.getLists().get(i).getList().size(); j++) {
                        ListEntity listEntity = listsEntity.getList().get(j);
                        listEntity.setType_id(listsEntity.getTypeid());
                        itemList.add(listEntity);
                    }
                }
                // bindData is inside the try, so an exception while building views also ends in
                // the error state.
                bindData();
            } catch (Exception e) {
                e.printStackTrace();
                // A null body skips this block entirely, so no error is shown for it.
                showError("暂无数据");
            }
        }
    }

    private Handler handler = new Handler();

    private void initHeaderViews() {
        headerView = View.inflate(getActivity(), R.layout.header_practise_details_detail, null);
        createTimeView = (TextView) headerView.findViewById(R.id.header_practise_details_details_time);
        aroundTimeView = (TextView) headerView.findViewById(R.id.lianxi_details_aroundtime);
        userView = (TextView) headerView.findViewById(R.id.lianxi_details_user);
        classesView = (TextView) headerView.findViewById(R.id.lianxi_details_classes);
        finishTimeView = (TextView) headerView.findViewById(R.id.header_practise_details_details_finishtimetitle);
        filesGridView = (ScrollLessGridView) headerView.findViewById(R.id.header_practise_details_details_gridview);
    }

    private void fillHeaderData() {
        createTimeView.setText(CommonUtils.formatTimestampDateTime(detailModel.getCreate_time()));
        finishTimeView.setText(detailModel.getContent());
        userView.setText(detailModel.getTeacher_name());
        classesView.setText(detailModel.getClasses());
        aroundTimeView.setText(CommonUtils.formatTimestampDateTime(detailModel.getStart_time()) + "~" + CommonUtils.formatTimestampDateTime(detailModel.getEnd_time()));
        // The file grid is hidden when the list is null or empty; otherwise it gets an adapter and
        // a click listener.
        if (detailModel.getFiles() == null || detailModel.getFiles().size() == 0) {
            filesGridView.setVisibility(View.GONE);
        } else {
            filesGridView.setVisibility(View.VISIBLE);
            filesAdapter = new PractiseDetailsDetailImageAdapter(this, getActivity(), detailModel.getFiles());
            filesGridView.setAdapter(filesAdapter);
            filesGridView.setOnItemClickListener(new PractiseItemClickListener(this));
        }
    }


    private void requestDetail() {
        RequestParams params = new RequestParams();
        params.add("ex_id", exerciseId);
        params.add("class_id", classId);
        params.add("course_id", courseId);
        // The K12AV header is set on prefStore before the request is sent.
        prefStore.addHeader("K12AV", "v3");
        prefStore.getWithParams(getActivity(), requestUrl, params, new PractiseDetailsResponseHandler(this));
    }


    /**
     * The position from the grid counts all files, while the preview list holds only type "0"
     * files, so the position is mapped to the index among images.
     */
    protected void openPhotoPreview(int position) {
        ArrayList<String> list = new ArrayList<>();
        for (FilesEntity filesEntity : detailModel.getFiles()) {
            if ("0".equals(filesEntity.getType())) {
                list.add(filesEntity.getUrl());
            }
        }
        // Example: file types [1,0,1,0] and position 3 give one image before index 3, so
        // previewPosition is 1, which is the second image in the list.
        int previewPosition = 0;
        for (int i = 0; i < position; i++) {
            if ("0".equals(detailModel.getFiles().get(i).getType())) {
                previewPosition++;
            }
        }
        PhotoPagerActivity_.intentBuilder(getActivity()).extra("files", list).extra("position", previewPosition).start();
    }

    public void showError(String msg) {
        // The error view must contain a nodata_msg TextView; the message is set before switching
        // to the error state.
        TextView textView = (TextView) multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.nodata_msg);
        textView.setText(msg);
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here using the keys written in newInstance; requestDetail needs all
        // of them.
        classId = getArguments().getString("PRACTISE_DETAILS_DETAILS_STRING_CLASS_ID");
        exerciseId = getArguments().getString("PRACTISE_DETAILS_DETAILS_STRING_EX_ID");
        courseId = getArguments().getString("course_id");
        requestUrl = K12Application.getInstance().getSessionId() + "/exercise/api/exercise/exercise_analysis.json?";
        requestDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped and pending Handler work is removed once the fragment is
        // destroyed.
        detailModel = null;
        detailAdapter = null;
        filesAdapter = null;
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Shows one in-class feedback record as a title, a grid of board images and an optional knowledge
 * point. newInstance stores the feedback id in the fragment arguments, and readArguments reads it
 * back once the views are bound. onViewCreated, which triggers that binding, comes before
 * onActivityCreated, so the id is already set when onActivityCreated sends the GET request.
 * parseDetail takes a raw response body, decodes it with Gson and hands the result to showDetail,
 * which fills the views on the main thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ImageAdapter;
import cn.alvarel.alvarel2b.reponse.TeacherInclassDetailResponse;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 【课中】课堂详情
 */
@EFragment(R.layout.fragment_inclass_detail)
public class TeacherInClassDetailFragment extends BaseFragment {

    private int feedbackId;
    /**
     * Built once per instance from the application's session id; the request adds the query
     * parameters after the trailing question mark.
     */
    private String feedbackUrl = K12Application.getInstance().getSessionId() + "/classmanage/api/teacher_index/class_feedback_info.json?";
    @ViewById(R.id.detail_img_gv)
    ScrollLessGridView imageGrid;
    @ViewById(R.id.detail_title_tv)
    TextView titleView;
    @ViewById(R.id.detail_zhishidian_lt)
    LinearLayout knowledgePointLayout;
    @ViewById(R.id.detail_zhishidian_tv)
    TextView knowledgePointText;
    @ViewById(R.id.no_banshu_tv)
    TextView emptyImagesText;

    /**
     * Creates the subclass, because that subclass binds the annotated views and moves showDetail
     * onto the main thread. The id goes into the arguments so it is still there after the
     * framework recreates the fragment.
     */
    public static TeacherInClassDetailFragment newInstance(int feedbackId) {
        TeacherInClassDetailFragment instance = new TeacherInClassDetailFragment_();
        Bundle bundle = new Bundle();
        bundle.putInt("feedbackId", feedbackId);
        instance.setArguments(bundle);
        return instance;
    }
    @AfterViews
    void readArguments() {
        // Runs from view binding, which happens before onActivityCreated calls loadFeedbackInfo,
        // so the request never goes out with an unset id.
        feedbackId = getArguments().getInt("feedbackId");
    }

    /**
     * A null body is ignored and nothing is shown. The bytes are turned into text with the
     * platform default charset.
     */
    final void parseDetail(byte[] binaryData) {
        if (binaryData != null) {
            String rs = "";
            rs = new String(binaryData);

            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            // Only fields annotated with @Expose in the response classes are filled; all other
            // fields stay at their defaults.
            gson.excludeFieldsWithoutExposeAnnotation();
            TeacherInclassDetailResponse response = gson.create().fromJson(rs, TeacherInclassDetailResponse.class);
            showDetail(response);
        }
    }
    @UiThread
    void showDetail(TeacherInclassDetailResponse response) {
        // The title is the section and its description joined by one space.
        titleView.setText(response.getList().getSection() + " " + response.getList().getSection_description());
        // With no images, a placeholder text replaces the grid; otherwise the grid is shown and
        // the placeholder hidden.
        if (response.getList().getImages().size() == 0) {
            emptyImagesText.setVisibility(View.VISIBLE);
            imageGrid.setVisibility(View.GONE);
        } else {
            emptyImagesText.setVisibility(View.GONE);
            imageGrid.setVisibility(View.VISIBLE);
            ArrayList<TeacherInclassDetailResponse.ListEntity.ImagesEntity> images = response.getList().getImages();
            // Collects the image URLs in server order. The adapter and the click listener share
            // this list, so a clicked grid position maps to the same URL.
            final ArrayList<String> photos = new ArrayList<>();
            for (int i = 0; i < images.size(); i ++) {
                photos.add(images.get(i).getFile_url());
            }
            imageGrid.setAdapter(new ImageAdapter(getActivity(), photos));
            imageGrid.setOnItemClickListener(new TeacherPhotoClickListener(this, photos));
        }

        // A null or empty knowledge point hides its whole row. A non-empty one only sets the text
        // and relies on the row being visible in the layout.
        if (TextUtils.isEmpty(response.getList().getKnowledge_point())) {
            knowledgePointLayout.setVisibility(View.GONE);
        } else {
            knowledgePointText.setText(response.getList().getKnowledge_point());
        }
    }

    private void loadFeedbackInfo() {
        RequestParams params = new RequestParams();
        params.put("class_feedback_id", feedbackId);
        // The version header is added to the shared request helper before the GET request is sent.
        prefStore.addHeader("K12AV", "v3");
        prefStore.getWithParams(getActivity(), feedbackUrl, params, new TeacherInClassDetailResponseHandler(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadFeedbackInfo();
    }
}

/*
 * Shows one exam's details: the exam name and a list of results. newInstance stores a URL template
 * and an exam id as arguments. initViews reads them once the views are bound and calls loadDetail,
 * which formats the template with the exam id and sends a signed request. The handler passes the
 * body bytes to parseDetail, which decodes them with Gson and calls showDetail; the subclass runs
 * showDetail on the UI thread.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.GradeExamDetailAdapter;
import cn.alvarel.alvarel2b.reponse.GradeExamDetailResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_grade_exam_detail)
public class GradeExamSingleFragment extends BaseFragment{

    @ViewById(R.id.grade_exam_detail_listview)
    ListView resultList;

    @ViewById(R.id.exam_name)
    TextView examNameView;

    /**
     * URL template expected to hold one format specifier for the exam id. Example: "...exam_id=%s"
     * with examId "9" gives "...exam_id=9".
     */
    private String url;
    private String examId;

    /**
     * The argument keys "url" and "examId" must match the ones initViews reads.
     */
    public static GradeExamSingleFragment newInstance(String url, String examId) {
        GradeExamSingleFragment fragment = new GradeExamSingleFragment_();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("examId", examId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets a new adapter on each call, replacing whatever list was shown.
     */
    @UiThread
    void showDetail(GradeExamDetailResponse response) {
        examNameView.setText(response.getExam_name());
        resultList.setAdapter(new GradeExamDetailAdapter(getActivity(), response.getList()));
    }

    @AfterViews
    void initViews() {
        // The arguments are read here, after binding, rather than in onCreate. If there are no
        // arguments, getArguments() returns null and this throws.
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        examId = bundle.getString("examId");
        CommonUtils.logMessage("url = " + url);

        loadDetail();
    }

    void loadDetail() {
        // If the template has no specifier, String.format ignores the extra argument and returns
        // the template unchanged.
        String apiPath = String.format(url, examId);
        CommonUtils.logMessage("api path = " + apiPath);
        prefStore.getSigned(getActivity(), apiPath, new GradeExamSingleResponseHandler(this));
    }

    void parseDetail(byte[] bytes) {
        try {
            // Decodes with the platform default charset. A null body throws here and is caught
            // below.
            String resultString = new String(bytes);
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            com.google.gson.Gson gson = builder.create();
            CommonUtils.logMessage("resultString " + resultString);
            GradeExamDetailResponse response = gson.fromJson(resultString, GradeExamDetailResponse.class);
            showDetail(response);


        } catch (Exception e) {
            // Decode failures are printed and nothing is shown.
            e.printStackTrace();
        }
    }
}

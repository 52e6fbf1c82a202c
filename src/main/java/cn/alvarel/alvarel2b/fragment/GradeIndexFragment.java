/*
 * Grade home screen with two entry tiles: one opens a web page of evaluation tasks and the other
 * opens the exam screen for the grade. newInstance stores grade id, name and current term in the
 * arguments Bundle. readArguments copies them into fields after the views are bound, and
 * onEntryClick forwards them to whichever screen the tapped tile opens. Create the fragment
 * through newInstance, because readArguments dereferences the Bundle without a null check.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.GradeKaoShiActivity_;
import cn.alvarel.alvarel2b.activity.WebViewActivity_;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.loopj.android.http.RequestParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_grade_index)
public class GradeIndexFragment extends BaseFragment {

    @ViewById(R.id.evaluate_lt)
    LinearLayout evaluateLayout;

    @ViewById(R.id.exam_lt)
    LinearLayout examLayout;

    private String gradeName, currentTerm, gradeId;

    /**
     * Returns the GradeIndexFragment_ subclass so that view binding and click wiring take place.
     * The keys used here must match the ones readArguments reads.
     */
    public static GradeIndexFragment newInstance(String grade_id, String grade_name, String current_term){
        GradeIndexFragment gradeIndexFragment = new GradeIndexFragment_();
        Bundle args = new Bundle();
        args.putString("gradeId", grade_id);
        args.putString("gradeName", grade_name);
        args.putString("currentTerm", current_term);
        gradeIndexFragment.setArguments(args);
        return  gradeIndexFragment;
    }

    @AfterViews
    void readArguments(){
        Bundle bundle = this.getArguments();
        gradeId = bundle.getString("gradeId");
        currentTerm = bundle.getString("currentTerm");
        gradeName = bundle.getString("gradeName");
    }

    @Click({ R.id.evaluate_lt, R.id.exam_lt })
    void onEntryClick(View view){
        switch (view.getId()){
            case R.id.evaluate_lt:
                RequestParams params = new RequestParams();
                params.put("grade_id", gradeId);
                params.put("term_id", currentTerm);
                // RequestParams renders its pairs as a query string, so the URL ends like
                // leader_index?grade_id=<gradeId>&term_id=<currentTerm>. The host comes from the
                // saved school model's domain.
                String url = CommonUtils.getSavedSchoolModel(getActivity()).getDomain() + "/mobile/api_evaluate/leader_index?" + params;
                WebViewActivity_.intentBuilder(getActivity())
                        .extra("title", "评价任务")
                        .extra("url", url)
                        .start();
                break;
            case R.id.exam_lt:
                // Passes the same three values on as extras, under the same key names used in the
                // arguments.
                GradeKaoShiActivity_.intent(getActivity()).extra("gradeId", gradeId)
                                                          .extra("gradeName", gradeName)
                                                          .extra("currentTerm", currentTerm)
                                                          .start();
                break;
        }
    }
}

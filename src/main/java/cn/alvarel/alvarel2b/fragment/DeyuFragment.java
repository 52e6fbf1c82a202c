/*
 * Shows a student's latest evaluation: a title, the full and obtained scores, three comments and
 * an expandable list of evaluation items. onCreate reads the student id from the "studentId"
 * argument. onCreateView inflates the layout and binds the views by hand. onActivityCreated shows
 * a progress dialog and sends a signed request. The response handler passes the body to
 * parseEvaluate, which decodes it with Gson and hands it to showEvaluate to fill the views and
 * expand every group.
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
import cn.alvarel.alvarel2b.adapter.EvaluateAdapter;
import cn.alvarel.alvarel2b.model.EvaluateModel;
import cn.alvarel.alvarel2b.widget.ScrollExpandListView;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_deyu)
public class DeyuFragment extends BaseFragment{

    TextView titleView;
    ScrollExpandListView evaluateList;
    TextView fullScoreView;
    TextView myScoreView;
    TextView parentCommentView;
    TextView selfCommentView;
    TextView teacherCommentView;
    private EvaluateAdapter evaluateAdapter;

    private String studentId;
    /**
     * %1$s takes the student id. The session id prefix is read once, when the fragment is
     * constructed.
     */
    private String urlTemplate = K12Application.getInstance().getSessionId() + "/moral/api/evaluate/last_evaluate.json?student_id=%1$s";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding "studentId"; if there are no arguments at all, getArguments()
        // returns null and this throws.
        studentId = getArguments().getString("studentId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because this returns a non-null view, the subclass's fallback inflation never runs for
        // this fragment.
        View layout = inflater.inflate(R.layout.fragment_deyu, container, false);


        titleView = (TextView) layout.findViewById(R.id.deyu_title);
        evaluateList = (ScrollExpandListView) layout.findViewById(R.id.deyu_evaluate_list);
        fullScoreView = (TextView) layout.findViewById(R.id.deyu_full_score);
        myScoreView = (TextView) layout.findViewById(R.id.deyu_my_score);
        parentCommentView = (TextView) layout.findViewById(R.id.parent_comment_text);
        selfCommentView = (TextView) layout.findViewById(R.id.self_comment_text);
        teacherCommentView = (TextView) layout.findViewById(R.id.tea_comment_text);

        // Group clicks go to DeyuGroupClickListener instead of the list's default expand and
        // collapse handling.
        evaluateList.setOnGroupClickListener(new DeyuGroupClickListener(this));


        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shown before the request starts, with an empty title and the loading string.
        showProgressDialog("", getResources().getString(R.string.loading));
        // Sent after onCreateView, so the views showEvaluate writes to already exist.
        loadEvaluate();
    }
    void loadEvaluate() {
        String url = String.format(urlTemplate, studentId);
        prefStore.getSigned(getActivity(), url, new DeyuResponseHandler(this));
    }

    void parseEvaluate(byte[] bytes) {
        try {
            // A null body is skipped silently. A parse failure is printed and leaves the views
            // unchanged.
            if(bytes != null) {
                String resultString = new String(bytes);
                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                builder.excludeFieldsWithoutExposeAnnotation();
                com.google.gson.Gson gson = builder.create();
                EvaluateModel model = gson.fromJson(resultString, EvaluateModel.class);
                showEvaluate(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to views directly with no thread switch, so it must be called on the UI thread.
     */
    void showEvaluate(EvaluateModel model) {
        titleView.setText(model.getEvaluate_title());
        // Example: a full score of 100 is shown as "满分100分".
        fullScoreView.setText("满分" + model.getFull_score() + "分");
        myScoreView.setText("综合得分:" + model.getMy_score() + "分");

        parentCommentView.setText(model.getParent_comment());
        selfCommentView.setText(model.getSelf_comment());
        teacherCommentView.setText(model.getTeacher_comment());

        // Builds a new adapter on each call, which replaces any list shown before.
        evaluateAdapter = new EvaluateAdapter(getActivity(), model.getList());
        evaluateList.setAdapter(evaluateAdapter);

        //展开所有group
        for(int i=0; i<evaluateAdapter.getGroupCount(); i++){
            // Expands groups 0 through getGroupCount()-1; with three groups that is 0, 1 and 2.
            evaluateList.expandGroup(i);
        }
    }
}

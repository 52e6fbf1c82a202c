/*
 * Shows one student's physical-health exam results as a header of scores above an expandable list
 * of status items. newInstance puts the student id and name into the arguments. initViews runs
 * once the views are bound: it reads those arguments, attaches the header, sets the listeners and
 * calls loadData. loadData puts the student id into a session-prefixed URL and sends a signed GET
 * that carries a PhysicalHealthResponseHandler. parseHealthData turns a raw body into a
 * PhysicalHealthResponse, using Gson with only @Expose fields, and passes it to populateViews,
 * which fills the header, builds the adapter and expands every group.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.PhysicalHealthAdapter;
import cn.alvarel.alvarel2b.model.HealthStatusModel;
import cn.alvarel.alvarel2b.reponse.PhysicalHealthResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_physical_health)
public class PhysicalHeahlthFragment extends BaseFragment {

    @ViewById(R.id.physical_health_list)
    ExpandableListView listView;


    String studentId;
    String studentName;
    private View headerView ;

    private TextView totalScoreView;
    private TextView personScoreView;
    private TextView beatView;
    private TextView classAvgView;
    private TextView classTopView;

    ArrayList<HealthStatusModel> healthList;
    private PhysicalHealthAdapter adapter;

    /**
     * Built once, when the field is initialised, from the session id current at that time;
     * loadData replaces %1$s with the student id.
     */
    private String apiUrlFormat =
            K12Application.getInstance().getSessionId()
                    +"/physical/api/exam/detail.json?student_id=%1$s";

    public static PhysicalHeahlthFragment newInstance(String studentId,String studentName){
        // Creates the generated subclass so that view binding and UI-thread dispatch apply, even
        // though callers see the base type.
        PhysicalHeahlthFragment fragment = new PhysicalHeahlthFragment_();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("studentName", studentName);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The generated subclass overrides this to post to the main looper, so it can be called from a
     * network callback thread.
     */
    @UiThread
    void populateViews(PhysicalHealthResponse response){
        healthList = response.getList();

        totalScoreView.setText(response.getStandard_score());
        personScoreView.setText(response.getTotal_score());
        beatView.setText(response.getBeat());

        // The average is shown only when present, and new Double throws on non-numeric text;
        // "#.00" keeps two decimals, e.g. "85.456" gives "85.46" and "0.5" gives ".50" because #
        // drops a leading zero.
        if (!TextUtils.isEmpty(response.getAverage_score())) {
            Double avg_score = new Double(response.getAverage_score());
            DecimalFormat decimalFormat=new DecimalFormat("#.00");

            String p = decimalFormat.format(avg_score);
            classAvgView.setText(p);
        }

        classTopView.setText(response.getClass_best_score());

        adapter = new PhysicalHealthAdapter(getActivity(),healthList);
        listView.setAdapter(adapter);
        // Expands every group so that all children are visible at first.
        for(int i = 0; i < adapter.getGroupCount(); i++)
        {
            listView.expandGroup(i);            //默认展开ExpandableListView
        }
    }


    @AfterViews
    void initViews(){
        // The progress dialog is shown before loading starts; nothing in this class dismisses it.
        showProgressDialog("", getResources().getString(R.string.loading));
        studentId    = getArguments().getString("studentId");
        studentName  = getArguments().getString("studentName");
        
        // The header is attached here, before populateViews sets the adapter, because ListView on
        // older Android versions requires headers to be added before the adapter.
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.physical_list_headview, null);
        listView.addHeaderView(headerView);
        listView.setClickable(true);

        totalScoreView = (TextView) headerView.findViewById(R.id.total_score_tv);
        personScoreView = (TextView) headerView.findViewById(R.id.person_score_tv);
        beatView = (TextView) headerView.findViewById(R.id.beat_stu_tv);
        classAvgView = (TextView) headerView.findViewById(R.id.class_avg_tv);
        classTopView = (TextView) headerView.findViewById(R.id.class_top_tv);

        listView.setOnGroupClickListener(new PhysicalGroupClickBlocker(this));
        listView.setOnChildClickListener(new PhysicalChildClickListener(this));

        loadData();
    }

    void loadData(){
        // Example: student id 42 gives "<sessionId>/physical/api/exam/detail.json?student_id=42".
        String apiPath = String.format(apiUrlFormat,studentId);
        CommonUtils.logWithTag("health fragment", "apipath = " + apiPath);
        prefStore.getSigned(getActivity(),apiPath,new PhysicalHealthResponseHandler(this));
    }

    void parseHealthData(byte[] responseBody) {
        // A null body is ignored: populateViews is not called and the header keeps its earlier
        // text.
        if (responseBody != null) {
            String resultString = new String(responseBody);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            populateViews(gsonBuilder.create().fromJson(resultString, PhysicalHealthResponse.class));
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of exercises for one class, teacher and course, taken from
 * the fragment arguments. onCreate reads the arguments and builds the request URL from the saved
 * school's domain. After the views are bound, initViews sets the list mode and calls loadData,
 * which sends last_id, class_id, teacher_id and course_id. parseResponse turns the reply into a
 * LianXianListResponse, and showResponse appends it to entries and keeps the new last_id. Tapping
 * a row opens the practise details screen for a result; coming back with request code 1 or 3
 * resets paging and reloads.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.PractiseDetailsActivity_;
import cn.alvarel.alvarel2b.activity.PractiseDetailsIntentBuilder;
import cn.alvarel.alvarel2b.adapter.ExerciseListAdapter;
import cn.alvarel.alvarel2b.reponse.LianXianListResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class LianXiListFragment extends BaseFragment {
    /**
     * Holds only the latest page; entries accumulates all pages and is the list the adapter shows.
     */
    private List<LianXianListResponse.ListEntity> responseList;
    ExerciseListAdapter adapter;
    /**
     * Paging cursor sent as last_id. An empty string asks for the first page, and it is reset to
     * empty before a full reload.
     */
    String lastId = "";

    @ViewById(R.id.lianxi_list_listview)
    PullToRefreshListView listView;

    private String classId;
    private String teacherId;
    private String className;
    private String exerciseListUrl;//请求url
    private String courseId;

    @ViewById(R.id.stateView)
    MultiStateView stateView;

    ArrayList<LianXianListResponse.ListEntity> entries = new ArrayList<>();

    public static Fragment newInstance(String teacherId, String classId, String className, String courseId) {

        // Instantiates the subclass so that view binding and item-click wiring take place;
        // onCreate reads all four arguments set here.
        LianXiListFragment fragment = new LianXiListFragment_();
        Bundle args=new Bundle();
        args.putString("teacherId",teacherId);
        args.putString("classId",classId);
        args.putString("className",className);
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @ItemClick(R.id.lianxi_list_listview)
    void openPractise(int position) {
        PractiseDetailsIntentBuilder pdBuilder=(PractiseDetailsIntentBuilder) PractiseDetailsActivity_.
                intentBuilder(getActivity())
                .extra("PRACTISE_DETAILS_ACTIVITY_CLASS_ID", classId)
                .extra("PRACTISE_DETAILS_ACTIVITY_EX_ID",entries.get(position - 1).getId()+"")
                .extra("PRACTISE_DETAILS_ACTIVITY_XUEKE_NAME",
                entries.get(position - 1).getCourse_name())
                .extra("iscanedit",
                        entries.get(position - 1).getIs_delete())
                .extra("course_id",courseId)
        ;
        // The class name extra is added in a second step. Request code 1 is what onActivityResult
        // matches to trigger a reload.
        pdBuilder=(PractiseDetailsIntentBuilder) pdBuilder.extra("PRACTISE_DETAILS_ACTIVITY_CLASS_NAME",className);
        pdBuilder.startForResult(1);
    }

    @UiThread
    void showResponse(LianXianListResponse response) {
        if (response != null) {
            responseList = response.getList();
            // New rows are appended rather than replaced, so earlier pages stay visible. The
            // adapter is built once on the first reply and is only notified after that.
            entries.addAll(responseList);
            if (adapter == null) {
                adapter = new ExerciseListAdapter(getActivity(), entries);
                listView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();

            }
            // Stores the server's cursor, which the next loadData sends as last_id to fetch the
            // following page.
            lastId = response.getLast_id();
            CommonUtils.logWithTag("exercise fragment", "last_id = " + lastId);
        }
    }

    void parseResponse(String resp) {

        try {
            if (resp != null) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Only fields marked with Gson's Expose annotation are read from the JSON.
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = gsonBuilder
                        .create();
                LianXianListResponse response = gson.fromJson(resp,
                        LianXianListResponse.class);
                showResponse(response);
            }else{
                // A null body shows the error string instead. Parse exceptions are only printed,
                // leaving the list unchanged.
                showToast(getActivity().getResources().getString(R.string.error_msg), Toast.LENGTH_LONG);
            }
        }catch(Exception e){
            e.printStackTrace();
        }


    }


    @AfterViews
    void initViews() {
        // BOTH lets the user pull from both the top and the bottom. The listener is handed this
        // fragment so it can act on it.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new LianXiRefreshListener(this));
        loadData();

    }


    /**
     * Writes the message into the error view's nodata_msg text, then switches the state view to
     * its error state.
     */
    public void showError(String result){
        ((TextView) stateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.nodata_msg)).setText(result);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }


    void loadData() {
        // Sets a K12AV header with value v3 on the client before every list request.
        prefStore.addHeader("K12AV","v3") ;
        RequestParams params=new RequestParams();
        params.put("last_id", lastId);
        params.put("class_id", classId);
        params.put("teacher_id", teacherId);
        params.put("course_id",courseId);
        prefStore.getWithParams(getActivity(), exerciseListUrl, params,new LianXiResponseHandler(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Clearing both the cursor and entries before loadData makes the reply rebuild the
                // list from the first page. Codes 1 and 3 take the same path.
                lastId = "";
                entries.clear();
                loadData();
                break;
            case 3:
                lastId = "";
                entries.clear();
                loadData();
                break;
            default:
                break;
        }
    }

    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args=getArguments();
        classId=args.getString("classId");
        teacherId=args.getString("teacherId");
        className=args.getString("className");
        courseId=args.getString("courseId");
        // Built once at creation from the saved school's domain; loadData reuses it for every
        // page.
        exerciseListUrl=CommonUtils.getSavedSchoolModel(getActivity()).getDomain()+"/exercise/api/exercise/exercise_list.json?";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lianxilist, container, false);
        return rootView;
    }
}

/*
 * Shows one teacher's task list as a pull-to-refresh list, loaded page by page through signed
 * requests whose URL carries the teacher id and the last id from the previous page. newInstance
 * stores the teacher id in the arguments and onCreate reads it back. initViews runs once the views
 * are bound and sends the first request through loadList. The response handler passes the body
 * bytes to parseResponse5, which decodes them with Gson and calls onListLoaded. onListLoaded
 * appends to the shared items list, creating the adapter for the first page and only notifying it
 * after that. Tapping a row opens the detail screen for that task's event id.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.DeYuActIItemInfoActivity_;
import cn.alvarel.alvarel2b.adapter.DeYuActiveListAdapter;
import cn.alvarel.alvarel2b.model.DeYuActiveModel;
import cn.alvarel.alvarel2b.reponse.DeYuListResponse;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_deyu_act_main)
public class DeYuActMainFeagment extends BaseFragment{

    @ViewById(R.id.deyu_act_main_listview)
    PullToRefreshListView listView;

    DeYuActiveListAdapter adapter;

    /**
     * Backing list shared with the adapter. Each page is appended and nothing here clears it, so
     * the adapter sees new rows through notifyDataSetChanged.
     */
    ArrayList<DeYuActiveModel> items = new ArrayList<>();

    /**
     * Stays true until the first response arrives, and decides whether onListLoaded creates the
     * adapter or only notifies it.
     */
    private boolean firstLoad = true;
    /**
     * Filled by String.format with the teacher id as %1$s and the last id as %2$s. The session id
     * is read once, when the fragment is constructed. Example: teacher "7" with an empty lastId
     * gives "...teacher_id=7&last_id=".
     */
    private String urlTemplate = K12Application.getInstance().getSessionId() + "/moral/api/task/grade_task_lists.json?teacher_id=%1$s&last_id=%2$s";

    private String teacherId = "";
    private ArrayList<DeYuActiveModel> responseList;
    /**
     * Paging cursor: empty for the first request, then replaced by each response's last_id so the
     * next loadList asks for the following page.
     */
    String lastId  = "";

    /**
     * Returns the annotated subclass so view binding and the main-thread posting of onListLoaded
     * apply. The argument key must match the one read in onCreate.
     */
    public static DeYuActMainFeagment_ newInstance(String teacher_id) {
        DeYuActMainFeagment_ fragment = new DeYuActMainFeagment_();
        Bundle args = new Bundle();
        args.putString("cn.alvarel.alvarel2b.fragment.teacher_id", teacher_id);
        fragment.setArguments(args);
        return fragment;
    }

    @ItemClick(R.id.deyu_act_main_listview)
    void onEventItemClick(int position) {
        // the list's header view takes position 0
        DeYuActIItemInfoActivity_.intent(getActivity()).extra("event_id", items.get(position - 1).getEvent_id()).start();
    }

    @UiThread
    void onListLoaded(DeYuListResponse response) {
        // Saves the cursor before the rows are shown, so a refresh started after this call asks
        // for the next page.
        lastId = response.getLast_id();
        responseList = response.getList();
        items.addAll(responseList);
        if(firstLoad) {
            firstLoad = false;
            adapter = new DeYuActiveListAdapter(getActivity(), items);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @AfterViews
    void initViews() {
        // When the view is recreated, the existing adapter still holds the loaded items.
        // Reattaching it matters because later responses only call notifyDataSetChanged and never
        // set a new adapter.
        if (adapter != null) listView.setAdapter(adapter);
        loadList();
        // BOTH enables the pull-down and pull-up gestures; DeYuActRefreshListener receives them.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new DeYuActRefreshListener(this));
    }


    void loadList() {
        String url = String.format(urlTemplate, teacherId, lastId);
        prefStore.getSigned(getActivity(), url, new DeYuActResponseHandler(this));
    }
    void parseResponse5(byte[] bytes) {
        try {
            // Decodes with the platform default charset.
            String resultString = new String(bytes);
            com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            // Only fields marked @Expose in DeYuListResponse are filled.
            builder.excludeFieldsWithoutExposeAnnotation();
            com.google.gson.Gson gson = builder.create();
            DeYuListResponse response = gson.fromJson(resultString, DeYuListResponse.class);
            onListLoaded(response);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, so the fragment has to be created through newInstance or
        // getArguments() returns null and this line throws.
        teacherId = getArguments().getString("cn.alvarel.alvarel2b.fragment.teacher_id");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

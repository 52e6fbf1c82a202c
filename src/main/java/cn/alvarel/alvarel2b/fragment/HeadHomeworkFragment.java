/*
 * Lists a class's homework for one course, with pull-to-refresh paging. initData reads class,
 * course and course name from the arguments, configures refresh in both directions and sends the
 * first signed request. The response handler receives this fragment, and parseHomework decodes the
 * body and calls showHomework on the UI thread. Each page is tagged with the course name and
 * appended to loadedHomework, and the returned last date becomes the cursor for the next request.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.HeadHomeworkAdapter;
import cn.alvarel.alvarel2b.model.HeadHomeworkModel;
import cn.alvarel.alvarel2b.reponse.HeadHomeworkResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_head_homework)
public class HeadHomeworkFragment extends BaseFragment {

    @ViewById(R.id.head_homework_state)
    MultiStateView stateView;

    @ViewById(R.id.head_homework_listview)
    PullToRefreshListView listView;

    /**
     * Paging cursor: empty on the first request, then replaced by each response's last date.
     */
    String lastDate = "";
    HeadHomeworkAdapter adapter;

    private String classId;
    String courseId;
    String courseName;
    private String listUrl = K12Application.getInstance().getSessionId()+"/homework/api/homework/headmaster_homework.json?course_id=%1$s&class_id=%2$s&last_date=%3$s";

    /**
     * True until the first successful parse switches the state view to content.
     */
    boolean firstLoad = true;


    private ArrayList<HeadHomeworkModel> homeworkList = new ArrayList<HeadHomeworkModel>();
    /**
     * Accumulates every page; the adapter is built over this same list, so appending and notifying
     * shows the new rows.
     */
    ArrayList<HeadHomeworkModel> loadedHomework = new ArrayList<HeadHomeworkModel>();


    public static HeadHomeworkFragment newInstance(String classId, String courseId, String courseName) {

        HeadHomeworkFragment fragment = new HeadHomeworkFragment_();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("courseId", courseId);
        args.putString("courseName", courseName);
        fragment.setArguments(args);
        return fragment;
    }

    @UiThread
    void showHomework(HeadHomeworkResponse response) {
        // homeworkList holds only the latest page.
        homeworkList = response.getLists();
        CommonUtils.logWithTag("headhomework", "course name = " + courseName + " lists size = " + homeworkList.size());
        lastDate = response.getLast_date();
        for (HeadHomeworkModel temp : homeworkList) {
            temp.setCourseName(courseName);
            CommonUtils.logWithTag("headhomework", "course name = " + courseName + " date = " + temp.getDate());
        }
        loadedHomework.addAll(homeworkList);

        // The adapter is created once per fragment instance and reused after view recreation.
        if (adapter == null) {
            adapter = new HeadHomeworkAdapter(getActivity(), loadedHomework);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /*
       * 显示错误页面
       */
    public void showError(String errorText) {
        // The message is written into the nodata_msg text view inside the ERROR state's view
        // before that state is shown.
        TextView nameView = (TextView) stateView.getViewForState(MultiStateView.ViewState.ERROR).findViewById(R.id.nodata_msg);
        nameView.setText(errorText);
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @AfterViews
    void initData() {

        Bundle bundle = getArguments();
        classId = bundle.getString("classId");
        courseId = bundle.getString("courseId");
        courseName = bundle.getString("courseName");

        setupRefresh();
        // After the view is recreated, the surviving adapter is reattached to the new list view
        // before the next page is requested.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        requestHomework();

    }

    void setupRefresh() {
        // 设置刷新模式，上拉，下拉
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new HeadHomeworkRefreshListener(this));
    }

    void parseHomework(byte[] responseBody) {
        try {

            String text = new String(responseBody);

            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();

            Gson gson = builder.create();
            HeadHomeworkResponse homeworkResponse = gson.fromJson(text, HeadHomeworkResponse.class);
            // Only the first successful response switches from the initial state to content; later
            // ones leave the state view alone.
            if (firstLoad) {
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                firstLoad = false;
            }

            showHomework(homeworkResponse);
        } catch (Exception e) {
            // A failed parse is only printed; showHomework is skipped and lastDate stays
            // unchanged, so the next request repeats the same cursor.
            e.printStackTrace();
        }
    }

    void requestHomework() {

        // Argument order follows the URL: course, then class, then cursor. Course c1, class k2 and
        // an empty cursor give a path ending in course_id=c1&class_id=k2&last_date=.
        String apiPath = String.format(listUrl, courseId,classId, lastDate);
        CommonUtils.logWithTag("==--===", "apipath = " + apiPath);
        prefStore.getSigned(getActivity(), apiPath, new HeadHomeworkResponseHandler(this));
    }

}

/*
 * Shows the students' submissions for one exercise and class, loaded page by page from the
 * check-lists endpoint, and opens a correction screen for any student who has submitted. onCreate
 * reads the arguments, builds the URL and creates the `lists` and `pagination` objects. init then
 * sets up pull-to-refresh and the list, which wraps `lists`, and calls loadData(2). The response
 * handler passes the bytes to handleResponse, which fills `lists` and reports the response flag to
 * the host activity bound in onAttach. A finished correction comes back through onActivityResult,
 * which updates that student's row in place.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.LianXiCorrectActivity_;
import cn.alvarel.alvarel2b.adapter.PractiseDetailsPiGaiAdapter;
import cn.alvarel.alvarel2b.model.PractiseDetailsPiGaiListModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_practise_details_pi_gai)
public class PractiseDetailsPiGaiFragment extends BaseFragment {


    /**
     * Built in onCreate by prefixing the session id to the check-lists path; null until then.
     */
    private String checkListsUrl = null;
    private String exId = null;
    private String classId = null;
    private String subjectName;
    /**
     * Taken from the last parsed response; a value of 1 reports true to the listener and any other
     * value reports false.
     */
    int flag;

    /**
     * Page number sent with each request; loadData resets it to 1 when action is 2.
     */
    int page = 1;

    @ViewById(R.id.practise_details_pigai_pulltorefresh)
    PullToRefreshListView pullToRefresh;

    /**
     * Both objects are created in onCreate and then only changed in place, because the adapter
     * holds this same `lists` instance and would not see a replaced list.
     */
    PractiseDetailsPiGaiListModel.PaginationEntity pagination = null;
    ArrayList<PractiseDetailsPiGaiListModel.ListsEntity> lists = null;

    private PractiseDetailsPiGaiAdapter adapter = null;
    private StateChangeListener listener;
    /**
     * Taken from the last parsed response; while it is 1, item clicks only show a toast.
     */
    private int isObjective = 0;

    /**
     * Action 2 means a full reload: the page resets to 1 here and handleResponse clears `lists`
     * before adding. Any other action keeps the current page and appends the results.
     */
    void loadData(final int action) {
        RequestParams params = new RequestParams();
        params.add("ex_id", exId);
        params.add("class_id", classId);

        if (action == 2)
            page = 1;

        params.add("page", String.valueOf(page));
        params.add("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());

        prefStore.addHeader("K12AV", "v4");
        // The handler carries the fragment and the action, so handleResponse knows whether to
        // clear before adding.
        prefStore.getWithParams(getActivity(), checkListsUrl, params, new PractiseDetailsPiGaiResponseHandler(this, action));
    }

    /**
     * handle http response content
     *
     * @param bytes
     * @param action
     */
    void handleResponse(byte[] bytes, int action) {
        // Any failure (bad JSON, a missing field) is printed and swallowed. Updates made before
        // the failing step, such as clearing the list, stay in effect.
        try {
            if (bytes != null) {
                String resultString = new String(bytes);
                final GsonBuilder builder = new GsonBuilder();
                // Only fields marked with @Expose in the model are filled from the JSON.
                builder.excludeFieldsWithoutExposeAnnotation();
                final Gson gson = builder.create();

                CommonUtils.logWithTag("-----", "resultString = " + resultString);
                final PractiseDetailsPiGaiListModel info = gson.fromJson(resultString, PractiseDetailsPiGaiListModel.class);
                isObjective = info.getIs_objective();
                // Clearing only on a reload lets the other actions append further pages to the
                // rows already shown.
                if (action == 2) {
                    lists.clear();
                }

                // `listener` is the host activity bound in onAttach; it must be set before any
                // response arrives.
                flag = info.getFlag();
                if (flag == 1)
                    listener.onStateChanged(true);
                else
                    listener.onStateChanged(false);

                lists.addAll(info.getLists());
                // Values are copied into the existing pagination object, not replaced, so any
                // other holder of that object sees the new values.
                pagination.setCurrent(info.getPagination().getCurrent());
                pagination.setToatl(info.getPagination().getToatl());

                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void onItemClicked(int position) {
        if (isObjective == 1) {
            showToast("只有客观题，不需要批改", Toast.LENGTH_SHORT);
        } else {
            // Positions are shifted by 2, so list position 2 maps to `lists` index 0. Anything
            // below that or past the data is ignored.
            position = position - 2;
            // prevent click header and footer
            if (position < 0 || position >= lists.size()) {
                return;
            }
            // A student who has not submitted (is_commit 0) has nothing to correct, so the click
            // does nothing.
            if (lists.get(position).getIs_commit() == 0) {
                return;
            }
            // The position goes out as an extra so the result intent can carry it back and
            // onActivityResult can find the row; the request code is 1.
            LianXiCorrectActivity_.createBuilder(this).extra("position", position).extra("ex_id", exId).extra("student_id",
                            lists.get(position).getStudent_id())
                    .startForResult(1);
        }
    }


    /**
     * setup refresh header and footer
     */
    private void setupRefresh() {
        // BOTH turns on both pull-down and pull-up gestures, and the refresh listener handles
        // both.
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh.setOnRefreshListener(new PractiseDetailsPiGaiRefreshListener(this));
    }

    /**
     * setup listview
     */
    private void setupListView() {
        // The header must be added before setAdapter below. Its title joins the subject name from
        // the arguments with a fixed suffix.
        View header = View.inflate(getActivity(), R.layout.header_practise_details_pigai,
                null);
        ((TextView) header.findViewById(R.id.header_practise_details_pigai_title)).setText(subjectName + "学科练习");
        ((ListView) pullToRefresh.getRefreshableView()).addHeaderView(header);
        // The adapter wraps `lists` directly, so later changes to that list followed by
        // notifyDataSetChanged update the screen.
        adapter = new PractiseDetailsPiGaiAdapter(getActivity(), lists);
        pullToRefresh.setAdapter(adapter);
        pullToRefresh.setOnItemClickListener(new PractiseDetailsPiGaiItemClickListener(this));
    }

    /**
     * Constructs a practisedetailsfragment.
     *
     * @param exId
     * @param classId
     * @param subjectName
     */
    public static PractiseDetailsPiGaiFragment_ newInstance(String exId, String classId, String subjectName) {
        // Returns the generated subclass. The arguments stored here are read back in onCreate
        // under the same keys.
        PractiseDetailsPiGaiFragment_ practiseDetailsPiGaiFragment = new PractiseDetailsPiGaiFragment_();
        Bundle args = new Bundle();
        args.putString("PRACTISE_DETAILS_PIGAI_STRING_EX_ID", exId);
        args.putString("PRACTISE_DETAILS_PIGAI_STRING_CLASS_ID", classId);
        args.putString("PRACTISE_DETAILS_PIGAI_STRING_XUEKE_NAME", subjectName);
        practiseDetailsPiGaiFragment.setArguments(args);
        return practiseDetailsPiGaiFragment;
    }

    /**
     * Removes duplicate entries from the list in place, keeping the first occurrence of each.
     *
     * @param oldList
     * @return
     */
    public List<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> removeDuplicates(List<
            PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> oldList) {

        // Duplicates are judged by ErrorStateEntity's equals and hashCode, and set.add returns
        // false for a repeat. For example [a, b, a] becomes [a, b]. The list passed in is
        // rewritten and returned, not a copy.
        Set<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> set = new HashSet<>();
        List<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> newList = new ArrayList<>();
        for (PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity errorEntity : oldList) {
            if (set.add(errorEntity)) {
                newList.add(errorEntity);
            }
        }
        oldList.clear();
        oldList.addAll(newList);
        return oldList;
    }

    /**
     * init after injection
     */
    @AfterViews
    public void init() {
        // The listeners and adapter must exist before loadData(2), because its response notifies
        // the adapter.
        setupRefresh();
        setupListView();
        loadData(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent loginIntent) {
        super.onActivityResult(requestCode, resultCode, loginIntent);
        // Only result code 2 is handled, and the request code is not checked.
        switch (resultCode) {
            case 2:
                Bundle bundle = loginIntent.getExtras();
                int position = bundle.getInt("position");

                // The row's errors are merged: remove the entries in answerList, add errorList,
                // drop duplicates, then sort by the comparator. For example, old [e1, e2] with
                // answerList [e2] and errorList [e3, e1] becomes [e1, e3, e1], then [e1, e3], then
                // sorted.
                ArrayList<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> olderrorList =
                        lists.get(position).getErrors();
                if (olderrorList == null)
                    olderrorList = new ArrayList<>();
                ArrayList<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> answerlist = loginIntent
                        .getParcelableArrayListExtra("answerList");
                ArrayList<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> errorList = loginIntent
                        .getParcelableArrayListExtra("errorList");

                olderrorList.removeAll(answerlist);
                olderrorList.addAll(errorList);
                removeDuplicates(olderrorList);

                Collections.sort(olderrorList, new ErrorStateIdComparator(this));

                // The corrected row is marked as submitted and evaluated, takes the merged errors
                // and gets an empty score rate; the adapter then redraws.
                if (position >= 0 && position < lists.size()) {
                    lists.get(position).setIs_commit(1);
                    lists.get(position).setEvaluate(1);
                    lists.get(position).setErrors(olderrorList);
                    lists.get(position).setScore_rate("");

                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement StateChangeListener; otherwise attaching throws
            // ClassCastException.
            this.listener = (StateChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement setOnDeleteButtonListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exId = getArguments().getString("PRACTISE_DETAILS_PIGAI_STRING_EX_ID");
        classId = getArguments().getString("PRACTISE_DETAILS_PIGAI_STRING_CLASS_ID");
        subjectName = getArguments().getString("PRACTISE_DETAILS_PIGAI_STRING_XUEKE_NAME");
        // The trailing "?" is part of the stored URL string that loadData passes with its params.
        checkListsUrl = K12Application.getInstance().getSessionId() + "/exercise/api/exercise/check_lists.json?";
        // Created here, before init runs, so setupListView hands a non-null list to the adapter.
        lists = new ArrayList<>();
        pagination = new PractiseDetailsPiGaiListModel.PaginationEntity();
    }

    /**
     * Within this file the handler is used only to drop its pending work in onDestroy.
     */
    Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}

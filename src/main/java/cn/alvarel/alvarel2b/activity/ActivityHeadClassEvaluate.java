/*
 * Lists evaluations for one class, page by page. initViews takes the ClassesModel from the intent,
 * titles the screen, enables pulling from both ends, fetches the first page with loadEvaluateList
 * and then installs EvaluateRefreshListener. Each reply passes through parseResponse into
 * showEvaluates, which records the last_id cursor for the next request and appends the new items
 * to evaluateList, the list the adapter shows. Tapping a row opens the detail screen with that
 * entry's event and term ids and the same class model.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.HeadClassEvaluateAdapter;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.model.HeadClassEvaluateModel;
import cn.alvarel.alvarel2b.reponse.HeadClassEvaluateResponse;

import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_head_act_evaluate)
public class ActivityHeadClassEvaluate extends BaseActivity {


    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.class_evaluate_listview)
    PullToRefreshListView listView;
    /**
     * Created by the first non-empty page and reused afterwards; null until then.
     */
    HeadClassEvaluateAdapter adapter;
    /**
     * Holds the items of the most recent page only, while evaluateList keeps all pages.
     */
    private ArrayList<HeadClassEvaluateModel> responseItems;
    /**
     * 全局evaluateList
     */
    ArrayList<HeadClassEvaluateModel> evaluateList;
    /**
     * 上一次请求返回id
     */
    int lastId;
    /**
     * Stays true until a non-empty page has created the adapter, so an empty first reply keeps it
     * true.
     */
    private boolean isFirstLoad;
    private String classId;
    private String className;
    private ClassesModel classModel;
    private String listUrl;

    public ActivityHeadClassEvaluate() {
        this.responseItems = new ArrayList<>();
        this.evaluateList = new ArrayList<>();
        this.listUrl = K12Application.getInstance().getSessionId() + "/moral/api/evaluate/class_evaluate_lists.json?";
        this.isFirstLoad = true;
    }

    final void loadEvaluateList() {
        RequestParams params = new RequestParams();
        //当前班级id
        params.put("class_id", classId);
        //上一次加载结果的id
        params.put("last_id", lastId);
        // class_id and last_id are sent as query parameters; lastId starts at 0, so the first
        // request sends last_id=0 and each later request sends the id the previous reply returned.
        http.getWithParams(this, listUrl, params, new ClassEvaluateResponseHandler(this));
    }

    @ItemClick(R.id.class_evaluate_listview)
    void onItemClick(int position) {
        // List positions run one ahead of evaluateList, so tapping position 1 reads
        // evaluateList.get(0).
        String event_id = evaluateList.get(position - 1).getEvent_id();
        String term_id = evaluateList.get(position - 1).getTerm_id();
        HeadEvaluateDetailActivity_.intent(this).extra("eventId", event_id).extra("termId", term_id).extra("classesModel", classModel).start();
    }

    @UiThread
    void showEvaluates(HeadClassEvaluateResponse response) {
        // The cursor is updated even when the page turns out to be empty.
        lastId = response.getLast_id();
        responseItems = response.getList();
        if (responseItems.size() > 0) {
            // Appending to the same list object the adapter holds lets notifyDataSetChanged show
            // the new rows; for example, pages of 10 and then 5 items give 15 rows.
            evaluateList.addAll(responseItems);
            if (isFirstLoad) {
                isFirstLoad = false;
                //适配
                adapter = new HeadClassEvaluateAdapter(this, evaluateList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @AfterViews
    void initViews() {
        showProgressDialog("", getResources().getString(R.string.loading));
        //从上一个页面传过来的参数，跳转携带数据ClassesModel
        classModel = this.getIntent().getParcelableExtra("classesModel");
        classId = classModel.getClass_id();
        className = classModel.getName();
        //设置标题
        titleView.setText(className + "评价");
        //给listview设置上拉加载，下拉刷新模式
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        //请求网络数据
        loadEvaluateList();
        //设置加载刷新
        setupRefresh();
    }

    /**
     * 解析网络数据的函数
     *
     * @param data
     */
    void parseResponse(byte[] data) {
        //转场String 类型
        try {
            //将返回的数据转场成string类型
            String jsonStr = new String(data);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            HeadClassEvaluateResponse response = gsonBuilder.create().fromJson(jsonStr, HeadClassEvaluateResponse.class);
            // Any exception raised before this call returns, including one from a null data array
            // or malformed JSON, is only printed; nothing is shown on screen.
            showEvaluates(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置加载刷新
     */
    void setupRefresh() {

        // EvaluateRefreshListener receives this activity and handles pulls from both ends.
        listView.setOnRefreshListener(new EvaluateRefreshListener(this));
    }
}

package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.NoticeAdapter;
import cn.alvarel.alvarel2b.model.HomeNoticeModel;
import cn.alvarel.alvarel2b.reponse.HomeNoticeListResponse;

import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The teacher's home-school notices, paged by lastId ("0" first page, "-1" after the last one);
 * pull down reloads, pull up loads the next page. The top bar's add button publishes a notice.
 */
@EActivity(R.layout.activity_home_notice)
public class HomeNoticeActivity extends BaseFragmentActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_add_btn)
    ImageButton addButton;
    @ViewById(R.id.home_notice_listview)
    PullToRefreshListView noticeListView;

    static Handler uiHandler = new Handler();
    String lastId = "0";
    ArrayList<HomeNoticeModel> notices = new ArrayList<>();
    NoticeAdapter adapter;
    private String listUrl = K12Application.getInstance().getSessionId() + "/noticep/api/noticep/lists.json?";

    @AfterViews
    void initViews() {
        titleView.setText(R.string.home_notice);
        addButton.setVisibility(View.VISIBLE);
        adapter = new NoticeAdapter(this, notices);
        noticeListView.setAdapter(adapter);
        noticeListView.setMode(PullToRefreshBase.Mode.BOTH);
        noticeListView.setOnRefreshListener(new HomeNoticeRefreshListener(this));
        showProgressDialog("", getResources().getString(R.string.loading));
        loadNotices();
    }

    void loadNotices() {
        // the list may have just been cleared for a reload
        adapter.notifyDataSetChanged();
        RequestParams params = new RequestParams();
        params.add("last_id", lastId);
        params.add("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());
        prefStore.addHeader("K12AV", "v3");
        prefStore.getWithParams(this, listUrl, params, new HomeNoticeListHandler(this));
    }

    void parseNotices(byte[] data) {
        HomeNoticeListResponse response = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson(new String(data), HomeNoticeListResponse.class);
        lastId = response.getLast_id();
        showNotices(response);
    }

    @UiThread
    void showNotices(HomeNoticeListResponse response) {
        if (response.getList() != null) {
            notices.addAll(response.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @ItemClick(R.id.home_notice_listview)
    void onNoticeClick(int position) {
        // position 0 is the pull-to-refresh header
        HomeDetailActivity_.intentBuilder(this).extra("noticeId", notices.get(position - 1).getNt_id()).startForResult(1);
    }

    @Click(R.id.topbar_add_btn)
    void onTopbarClick(View view) {
        NoticePublishActivity_.intentBuilder(this).startForResult(0);
    }

    @UiThread
    public void showLoading(String message) {
        showProgressDialog("", message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a notice was published or deleted
        if (resultCode == Activity.RESULT_OK) {
            lastId = "0";
            notices.clear();
            loadNotices();
        }
    }
}

/*
 * Shows the logged-in teacher's school notices as a pull-to-refresh list that loads page by page.
 * Each page is fetched with the current lastId cursor. handleNoticesResponse parses the JSON,
 * advances lastId and passes the page to showNotices, which appends it to noticeList. The
 * top-right popup opens the publish screen for a result or posts a mark-all-read request. A
 * successful result from request codes 0 or 1 empties the list, resets the cursor to "0" and
 * reloads from the start.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.InnerNoticeAdapter;
import cn.alvarel.alvarel2b.model.InnerNoticeModel;
import cn.alvarel.alvarel2b.reponse.InnerNoticeResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_inner_notice)
public class InnerNoticeActivity extends BaseActivity {

    @ViewById(R.id.topbar_add_btn)
    ImageButton addButton;
    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.inner_notice_listview)
    PullToRefreshListView listView;

    String extraText;
    PopupWindow popupWindow;
    ArrayList<InnerNoticeModel> noticeList = new ArrayList<InnerNoticeModel>();
    InnerNoticeAdapter adapter;
    /**
     * Paging cursor: "0" asks for the newest page, and each response replaces it so the next
     * loadNotices continues after the last item shown.
     */
    String lastId = "0";
    private String teacherId;
    /**
     * Controls whether showNotices creates the adapter. It stays false after a reset, which is why
     * onActivityResult reuses the existing adapter.
     */
    private boolean isFirstLoad = true;

    /**
     * Built from the saved school domain, while markAllRead builds its URL from the session id.
     */
    private String listUrl;
    static Handler handler = new Handler();

    /**
     * 显示右上角的弹出窗口
     */
    private void showPopupMenu(View parent) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.jiaxiao_pop, null);
        // A new popup and content view are inflated on every tap of the add button.
        TextView publishTXT = (TextView) contentView
                .findViewById(R.id.jiaxiao_pop_publish);
        TextView setReadTXT = (TextView) contentView
                .findViewById(R.id.jiaxiao_pop_setread);
        // 声明一个弹出框
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 点击外面的控件也可以使得PopUpWindow dimiss
        popupWindow.setOutsideTouchable(true);
        // Dismisses and consumes the touch when its coordinates are negative, or greater than the
        // view's measured width.
        contentView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getX() < 0)
                        || (event.getX() > v.getMeasuredWidth())
                        || (event.getY() < 0)
                        || (event.getY() > v
                        .getMeasuredWidth())) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        publishTXT.setText("发布校内通知");
        publishTXT.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Request code 0 is handled in onActivityResult, which reloads the list after a
                // successful publish.
                InnerPublishActivity_.createIntentBuilder(InnerNoticeActivity.this).startForResult(0);
            }
        });
        setReadTXT.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                markAllRead();
            }
        });

        // 这里显示popupWindow，把他插入到某个view的下方
        popupWindow.showAsDropDown(parent);
    }

    private void setupRefresh() {
        // 下拉刷新, 上拉加载更多
        listView.setOnRefreshListener(new InnerNoticeRefreshListener(this));
    }

    final void markAllRead() {
        String submitUrl = K12Application.getInstance().getSessionId() + "/noticet/api/noticet/set_readed.json";
        showProgressDialog("", "加载中");
        RequestParams p = new RequestParams();
        // The request sends only the teacher id, so it applies to all of that teacher's notices.
        p.add("teacher_id", teacherId);
        http.addHeader("K12AV", "v3");
        http.postSigned(submitUrl, p, new InnerNoticeSubmitHandler(this));
    }

    final void loadNotices() {
        RequestParams p = new RequestParams();
        // The same teacher id is sent with each request; only last_id changes between pages.
        p.add("last_id", lastId);
        p.add("teacher_id", teacherId);
        http.addHeader("K12AV", "v3");
        http.getWithParams(this, listUrl, p, new InnerNoticeLoadHandler(this));
    }

    @Click(R.id.topbar_add_btn)
    void onAddClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_add_btn:
                showPopupMenu(v);
                break;
        }
    }

    @UiThread
    void showNotices(InnerNoticeResponse response) {
        // A null list shows the no-data toast and leaves noticeList and the adapter as they were.
        responseList = response.getList();
        if (responseList == null) {
            Toast.makeText(this, "暂无数据显示！", Toast.LENGTH_LONG).show();
        } else {
            // Pages are appended, so the list grows with each load until a reset clears it.
            noticeList.addAll(responseList);
            if (isFirstLoad) {
                isFirstLoad = false;
                adapter = new InnerNoticeAdapter(this, noticeList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private ArrayList<InnerNoticeModel> responseList = new ArrayList<InnerNoticeModel>();

    @AfterViews
    void initViews() {
        showProgressDialog("", getResources().getString(R.string.loading));
        titleView.setText(R.string.school_inner_notice);
        teacherId = CommonUtils.getSavedLoginInfo(this).getUser_info().getTeacher_id();
        String baseUrl = CommonUtils.getSavedSchoolModel(this).getDomain() + "/noticet/api/noticet/lists.json?";
        listUrl = baseUrl;
        addButton.setVisibility(View.VISIBLE);
        // BOTH enables pull-down and pull-up gestures.
        listView.setMode(Mode.BOTH);
        listView.setOnItemClickListener(new InnerNoticeItemClickListener(this));
        setupRefresh();
        // The loading dialog shown above appears before this first fetch.
        loadNotices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 and 1 are handled identically. Clearing the list and notifying the adapter
        // before loadNotices blanks the screen until the first page arrives.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    lastId = "0";
                    showProgressDialog("", getResources().getString(R.string.loading));
                    noticeList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    loadNotices();
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    lastId = "0";
                    showProgressDialog("", getResources().getString(R.string.loading));
                    noticeList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    loadNotices();
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release while the popup is showing only closes the popup and consumes the event.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * A null result throws inside the try and is only printed, leaving lastId and the list
     * unchanged.
     */
    void handleNoticesResponse(byte[] result) {
        try {
            String jsonString = new String(result);
            Log.i("InnerNoticeActivity", "result = " + jsonString);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = gsonBuilder.create();
            InnerNoticeResponse response = gson.fromJson(jsonString, InnerNoticeResponse.class);
            // The cursor is updated before the page is shown, so a load triggered later continues
            // from this response.
            lastId = response.getLast_id();
            showNotices(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int unusedCounter = 0;
    int pageNumber = 1;
}

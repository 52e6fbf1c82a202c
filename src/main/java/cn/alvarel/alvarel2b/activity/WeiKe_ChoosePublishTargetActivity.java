/*
 * Picks one target and returns it. With type 100 the target is a group, and the "id" extra is a
 * group id; otherwise it is a topic, and "id" is a list position. For type 200 the list is twenty
 * local topics that are built, marked and shown without any request. Other types only enable
 * load-more and reset the paging state. submitSelection returns the row at selectedIndex, so
 * onCreate reads the extras and creates the lists before any loading.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.model.ChooseWeiKeChengTiHaoModel;
import cn.alvarel.alvarel2b.model.MainModel;
import cn.alvarel.alvarel2b.widget.IconTextView;
import cn.alvarel.alvarel2b.widget.LoadMoreRecyclerView;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class WeiKe_ChoosePublishTargetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Selects the mode, 100 for groups and 200 for the local topic list; readIntentExtras
     * overwrites this default.
     */
    int targetType = 100;

    List<MainModel.RowEntity> groupList = new ArrayList<>();
    List<ChooseWeiKeChengTiHaoModel> topicList = null;
    private MultiStateView stateView;
    BaseAdapter adapter;
    private int groupId;
    private String emptyText;
    private int pageNumber;
    private LoadMoreRecyclerView recyclerView;
    /**
     * Position of the checked row in groupList or topicList; -1 means none is chosen.
     */
    int selectedIndex = -1;

    private void handleLoadState(int flag) {
        // Any flag other than 200 restarts paging at page 1. Flag 300 also switches the state view
        // to loading, so onCreate's loadData(300) does both.
        if (flag != 200) {
            pageNumber = 1;
        }
        if (flag == 300) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
        }
    }

    private void loadFirstPage() {
        loadData(300);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();//用extras接受Intent对象中包含的数据
        // getInt gives 0 for a missing key, so a missing type takes the non-group branch and a
        // missing id selects position 0.
        targetType = extras.getInt("type");
        if (targetType == 100) {
            groupId = extras.getInt("id");
        } else {
            selectedIndex = extras.getInt("id");
        }
    }

    private void initTopbar() {
        ((TextView) findViewById(R.id.topbar_title)).setText("选择题号");
        ((ImageButton) findViewById(R.id.back_btn)).setOnClickListener
                (new WeiKeChoosePublishTargetCloseListener(this));
    }

    private void bindViews() {
        stateView = (MultiStateView) findViewById(R.id.choosepublishtarget_root);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.choosepublishtarget_recyclerview);
    }

    private void markSelectedItem() {
        if (100 == targetType) {
            // Every row whose id equals groupId is checked, and the last such row becomes
            // selectedIndex.
            if (groupId >= 0) {
                for (int i = 0; i < groupList.size(); i++) {
                    if (groupList.get(i).getId() == groupId) {
                        groupList.get(i).setChecked(true);
                        selectedIndex = i;
                    }
                }
            }
        } else {
            // The position from the intent must be below topicList's size of 20, or get throws.
            if (selectedIndex >= 0) {
                topicList.get(selectedIndex).setIsChecked(true);
            }
        }
    }

    private void fillTopicList() {
        topicList.clear();
        // Rows get ids 1 to 20 and names formatted from R.string.di_ji_ti with the same number;
        // for example, index 0 gives id 1.
        for (int i = 0; i < 20; i++) {
            ChooseWeiKeChengTiHaoModel groupModel = new ChooseWeiKeChengTiHaoModel(i + 1, String.format(getString(R.string.di_ji_ti), i + 1), false);
            topicList.add(groupModel);
        }
    }

    private void setupAdapter() {
        // The adapter and its click listener are set up once, and later calls only update the
        // footer with pageNumber.
        if (adapter == null) {
            if (targetType != 100) {
                adapter = new BaseAdapter<ChooseWeiKeChengTiHaoModel>(topicList, this, R.layout.item_myweikecheng_pop) {
                    @Override protected void bindItem(BaseViewHolder holder, int pos) {
                        IconTextView checked = holder.findView(R.id.item_myweiketang_pop_checked);
                        TextView chapter = holder.findView(R.id.item_myweiketang_pop_title);
                        chapter.setText(getItems().get(pos).getName());//题号
                        if (getItems().get(pos).getIsChecked()) {
                            // The check icon shows for checked items and is removed from layout
                            // otherwise.
                            checked.setVisibility(View.VISIBLE);
                        } else {
                            checked.setVisibility(View.GONE);
                        }
                    }
                };
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new WeiKeChoosePublishTargetItemListener(this));
        } else {
            adapter.setFooterState(pageNumber);
        }
    }


    /**
     * 提交所选的值
     */
    final void submitSelection() {
        // selectedIndex must point at a row. Groups return "groupid" and "title"; topics return
        // "title", "id" and "position".
        if (100 == targetType) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("groupid", groupList.get(selectedIndex).getId());
            returnIntent.putExtra("title", groupList.get(selectedIndex).getName());
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("title", topicList.get(selectedIndex).getName());
            returnIntent.putExtra("id", topicList.get(selectedIndex).getId());
            returnIntent.putExtra("position", selectedIndex);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    public void loadData(int flag) {
        if (targetType == 200) {
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
            fillTopicList();
            markSelectedItem();
            setupAdapter();//设置适配器
        } else {
            // 滑到底部加载更多
            recyclerView.setCanLoadMore(true);
            recyclerView.setOnButtomListener(new WeiKeChoosePublishTargetRetryListener(this));
            handleLoadState(flag);
        }
    }

    /**
     * 初始化list中的参数
     */
    public void initLists() {
        // Only the active mode's list is created here; outside type 200, topicList stays null.
        if (targetType == 200) {
            emptyText = "";
            topicList = new ArrayList<>();
        } else {
            groupList = new ArrayList<>();
        }
    }

    /**
     * 点击事件
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.topbar_finish:
                submitSelection();//提交所选的值
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_publish_target);
        readIntentExtras();//设置参数
        initLists();
        initTopbar();//初始化标题栏
        bindViews();//绑定

        //分页加载
        loadFirstPage();
        loadData(300);
    }
}

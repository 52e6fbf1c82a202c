/*
 * Lists recent chat contacts from the local database and opens a chat when one is tapped.
 * loadDbData reads the stored contact ids, looks up each contact with the userId set in
 * onActivityCreated, drops those with no name, and hands the result to refreshAdapter. It runs on
 * every resume and whenever onMessageReceived gets a "fromMsg" command. The ids, the loaded
 * contacts and the displayed rows share positions, which the click handler relies on. The swipe
 * menu's items and actions come from helper classes that receive this fragment.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.SocketChatActivity_;
import cn.alvarel.alvarel2b.activity.SocketChatIntentBuilder;
import cn.alvarel.alvarel2b.adapter.RecentContactAdapter;
import cn.alvarel.alvarel2b.model.RecentContantModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.DbUtils;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_recent_contact)
public class ParentRecentContactFragment extends BaseFragment {

    @ViewById(R.id.recent_contact_listview)
    SwipeMenuListView recentListView;

    /**
     * Aligned by position with dbContacts and displayContacts after loadDbData; onItemClicked
     * depends on this.
     */
    ArrayList<String> contactIds = new ArrayList<String>();
    private ArrayList<RecentContantModel> dbContacts = new ArrayList<RecentContantModel>();
    /**
     * The adapter's list; only refreshAdapter changes it, by copying from dbContacts.
     */
    ArrayList<RecentContantModel> displayContacts = new ArrayList<RecentContantModel>();
    RecentContactAdapter recentAdapter;

    private String userId;

    /**
     * Returns the subclass type directly.
     */
    public static ParentRecentContactFragment_ newInstance() {
        ParentRecentContactFragment_ fragment = new ParentRecentContactFragment_();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the first onResume, which loadDbData needs.
        userId = CommonUtils.getSavedLoginInfo(getActivity()).getUser_info().getUser_id();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a chat shows updated rows.
        loadDbData();
    }

    private void loadDbData() {
        CommonUtils.logWithTag("parent recent", "getDBData");
        //1.得到存的联系人id数组
        contactIds = DbUtils.getRecentIds(getActivity(), "0");
        //2.查询数据得到联系人信息数据
        dbContacts.clear();
        // Entries without a name are also dropped from contactIds, and i steps back so the id
        // shifted into slot i is not skipped. Example: ids [a, b, c] with b unnamed: b is removed
        // at i=1, i goes back to 0, and the loop then reads c at i=1.
        for (int i = 0; i < contactIds.size(); i++) {
            RecentContantModel contant = DbUtils.getRecentStudent(getActivity(), userId, contactIds.get(i));
            if(TextUtils.isEmpty(contant.getName())) {
                contactIds.remove(i);
                i--;
            } else {
                dbContacts.add(contant);
            }
        }
        refreshAdapter();
    }

    private void initMenu() {
        RecentContactMenuCreator menuCreator = new RecentContactMenuCreator(this);
        recentListView.setMenuCreator(menuCreator);
        recentListView.setOnMenuItemClickListener(new RecentContactMenuItemListener(this));
    }

    /**
     * Clears the unread count in the row and in the database, then opens a chat with that contact.
     */
    @ItemClick(R.id.recent_contact_listview)
    void onItemClicked(int position) {
        CommonUtils.logWithTag("RecentContactFragment", "position = " + position);
        //清除通知
        displayContacts.get(position).setUnreadCount("0");
        recentAdapter.notifyDataSetChanged();
        // Uses contactIds at the same position, which works because loadDbData keeps both lists
        // aligned.
        DbUtils.updateRecentUnread(getActivity(), contactIds.get(position), "0", String.valueOf(System.currentTimeMillis()));
        //跳转聊天界面
        SocketChatIntentBuilder builder = SocketChatActivity_.intent(getActivity())
                .extra("toUid", displayContacts.get(position).getId())
                .extra("toUname", displayContacts.get(position).getName())
                .extra("avatar", displayContacts.get(position).getAvartar())
                .extra("toutype", "0")
                .extra("tousex", displayContacts.get(position).getSex());
        builder.start();
    }

    /**
     * Reloads only for cmd "fromMsg"; other commands are ignored, and text that is not valid JSON
     * is caught and its stack trace printed.
     */
    public void onMessageReceived(String message) {
        CommonUtils.logWithTag("ParentRecentContactFragment", "msg = " + message);
        try {
            JSONObject object = new JSONObject(message);
            String cmdString = object.optString("cmd");
            if ("fromMsg".equals(cmdString)) {
                loadDbData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void initViews() {
        initMenu();
    }

    /**
     * Copies dbContacts into displayContacts; the adapter is built on the first call and only
     * notified afterwards.
     */
    @UiThread
    void refreshAdapter() {
        // An empty result clears the previously displayed rows.
        if(dbContacts != null) {
            displayContacts.clear();
            displayContacts.addAll(dbContacts);
            if (recentAdapter == null) {
                recentAdapter = new RecentContactAdapter(getActivity(), displayContacts);
                recentListView.setAdapter(recentAdapter);
            } else {
                recentAdapter.notifyDataSetChanged();
            }
        }
    }
}

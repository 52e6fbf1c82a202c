/*
 * Shows the recent chat contacts stored in the local database, reloaded on every resume and
 * whenever a "fromMsg" command arrives. loadRecentContacts reads the stored ids, loads a contact
 * for each and drops any with an empty name, filling `cachedContacts`. refreshList then copies
 * those into `contacts`, the list the adapter shows. `remoteIds` and `contacts` stay aligned by
 * index, and the click handler relies on this to clear the matching unread count before opening
 * the chat screen.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.SocketChatActivity_;
import cn.alvarel.alvarel2b.adapter.RecentContactAdapter;
import cn.alvarel.alvarel2b.model.RecentContantModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.DbUtils;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@SuppressWarnings("ResourceType")
@EFragment(R.layout.fragment_recent_contact)
public class RecentContactFragment extends BaseFragment {

    RecentContactAdapter adapter;

    @ViewById(R.id.recent_contact_listview)
    SwipeMenuListView listView;
    private String userId;

    /**
     * `cachedContacts` is the staging list filled by each load, and `contacts` is the list the
     * adapter wraps. `remoteIds` holds the database id for each kept contact at the same index.
     */
    private ArrayList<RecentContantModel> cachedContacts = new ArrayList<>();
    ArrayList<RecentContantModel> contacts = new ArrayList<>();
    ArrayList<String> remoteIds = new ArrayList<>();

    public static RecentContactFragment_ newInstance() {
        return new RecentContactFragment_();
    }

    @AfterViews
    void init() {

        initSwipeMenu();
    }


    /**
     * When there is nothing to show, the visible list is emptied and the adapter, if one exists,
     * is notified. Otherwise the adapter is created on the first non-empty load and only notified
     * on later loads.
     */
    @UiThread
    void refreshList() {
        // An empty result clears the shown contacts and returns without creating the adapter.
        if (cachedContacts == null || cachedContacts.size() == 0) {
            contacts.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // The adapter keeps this `contacts` instance, so it is cleared and refilled instead of
        // being replaced.
        contacts.clear();
        contacts.addAll(cachedContacts);

        if (adapter == null) {
            adapter = new RecentContactAdapter(getActivity(), contacts);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    private void initSwipeMenu() {

        SwipeMenuCreator creator = new RecentContactMenuCreator2(this);

        listView.setMenuCreator(creator);

        // listen for menu item clicks
        listView.setOnMenuItemClickListener(new RecentContactMenuItemListener2(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, before onResume triggers the first load, because every database lookup needs
        // this id.
        userId = CommonUtils.getSavedLoginInfo(getActivity()).getUser_info().getUser_id();
    }

    @ItemClick(R.id.recent_contact_listview)
    void onContactClicked(int position) {

        // One position indexes both `contacts` and `remoteIds`, which works because the load keeps
        // them aligned. The unread count is reset both on screen and in the database, with the
        // current time stored too.
        contacts.get(position).setUnreadCount("0");
        adapter.notifyDataSetChanged();
        DbUtils.updateRecentUnread(getActivity(), remoteIds.get(position), "0", String.valueOf(System.currentTimeMillis
                ()));

        SocketChatActivity_
                .builder(getActivity())
                .extra("toUid", contacts.get(position).getId()).extra("toUname", contacts.get(position).getName())
                .extra("avatar", contacts.get(position).getAvartar())
                .extra("toutype", "1").extra("tousex", contacts.get(position).getSex()).start();
    }


    // 预加载
    @Override
    public void onResume() {
        super.onResume();
        loadRecentContacts();
    }

    private void loadRecentContacts() {

        // The id list is replaced on every load and then trimmed below, so it matches
        // `cachedContacts` one-to-one.
        remoteIds = DbUtils.getRecentIds(getActivity(), "1");

        cachedContacts.clear();

        // Removing an entry shifts the rest down, so `i` and `size` are both decremented to avoid
        // skipping one. For example, with [a, b, c] where b has an empty name: at i=1, b is
        // removed, i drops to 0 and size to 2, and the next pass reads c at i=1.
        for (int i = 0, size = remoteIds.size(); i < size; i++) {
            CommonUtils.logWithTag("recent fragment", "recentId = " + remoteIds.get(i));
            RecentContantModel model = DbUtils.getRecentTeacher(getActivity(), userId, remoteIds.get(i));
            // Contacts with an empty name are dropped from both lists rather than shown.
            if (TextUtils.isEmpty(model.getName())) {
                remoteIds.remove(i);

                i--;
                size--;
            } else {
                CommonUtils.logWithTag("RecentContactFragment", "model = " + model.toString());
                cachedContacts.add(model);
            }

        }
        // Runs on the UI thread through the generated subclass, so loads started from message
        // callbacks can update the list.
        refreshList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The message is parsed as JSON, and only the "fromMsg" command reloads the list. Parse errors
     * are printed and ignored.
     */
    public void onMessageReceived(String msg) {
        CommonUtils.logWithTag("RecentContactFragment", "msg = " + msg);
        try {
            JSONObject message = new JSONObject(msg);
            String cmd = message.optString("cmd");
            if ("fromMsg".equals(cmd)) {
                loadRecentContacts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

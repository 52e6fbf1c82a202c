/*
 * Lists locally stored contacts sorted alphabetically by pinyin, with a side letter bar, a search
 * box and a floating top letter. initViews runs once the views are bound. It creates the
 * comparator and loads contacts through DbUtils.getContacts. It gives each contact a sort letter,
 * sorts the list and installs the adapter. Listener classes for the side bar, search text and
 * scrolling call back into this fragment. filterContacts narrows the sorted list by name substring
 * or pinyin prefix and sorts the result again. Tapping a contact opens the chat screen and records
 * that contact as recent with an unread count of "0".
 */
package cn.alvarel.alvarel2b.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.SocketChatActivity_;
import cn.alvarel.alvarel2b.activity.SocketChatIntentBuilder;
import cn.alvarel.alvarel2b.adapter.SortModelAdapter;
import cn.alvarel.alvarel2b.model.SortModel;
import cn.alvarel.alvarel2b.utils.CharacterParser;
import cn.alvarel.alvarel2b.utils.DbUtils;
import cn.alvarel.alvarel2b.utils.SortModelComparator;
import cn.alvarel.alvarel2b.widget.ClearEditText;
import cn.alvarel.alvarel2b.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_all_contacts)
public class FragmentALLContacts extends BaseFragment {

    @ViewById(R.id.sidrbar)
    SideBar sideBar;

    @ViewById(R.id.country_lvcountry)
    ListView contactListView;

    @ViewById(R.id.dialog)
    TextView letterDialog;

    @ViewById(R.id.top_char)
    TextView topLetter;

    @ViewById(R.id.search_edittext)
    ClearEditText searchEdit;

    @ViewById(R.id.top_layout)
    LinearLayout topLayout;

    SortModelAdapter adapter;

    /**
     * Full contact list, sorted once in loadContacts. With an empty filter, filterContacts hands
     * this same list object to the adapter.
     */
    private List<SortModel> sortedContacts;
    private SortModelComparator pinyinComparator;
    private CharacterParser characterParser = CharacterParser.getInstance();

    int selectedPosition = -1;


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    void filterContacts(String filterStr) {
        // Keeps a contact if its name contains filterStr anywhere, or if the name's pinyin starts
        // with it. Both checks are case-sensitive. Example: if toPinyin("张三") returns "zhangsan",
        // the filters "zha" and "三" both keep it.
        List<SortModel> filterDateList = new ArrayList<SortModel>();
        String name;


        // Does nothing while no contacts are loaded. The adapter is only created when the list is
        // non-empty, so it is never touched while null.
        if (sortedContacts != null && sortedContacts.size() > 0) {
            if (TextUtils.isEmpty(filterStr)) {
                // Aliases the source list instead of copying it. The sort below then re-sorts the
                // source in place, which is already in that order.
                filterDateList = sortedContacts;
            } else {
                filterDateList.clear();
                for (SortModel sortModel : sortedContacts) {
                    name = sortModel.getName();
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.toPinyin(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            // The adapter always receives a list sorted by the same comparator that loadContacts
            // uses.
            adapter.updateData(filterDateList);
        }
    }

    public static FragmentALLContacts newInstance() {
        FragmentALLContacts fragment = new FragmentALLContacts_();

        return fragment;
    }

    /**
     * Reads each contact's stored pinyin, not CharacterParser. The letter is the first character
     * in upper case, or "#" when the pinyin is empty or does not start with A–Z. Example: "li"
     * gives "L", "3abc" gives "#". Runs before the sort in loadContacts.
     */
    private void assignSortLetters() {
        String pinyin;
        String uSortLetters;

        for (SortModel model : sortedContacts) {
            pinyin = model.getPinyin();
            if (!TextUtils.isEmpty(pinyin)) {
                uSortLetters = pinyin.substring(0, 1).toUpperCase();
            } else {
                uSortLetters = "#";
            }
            // 正则表达式，判断首字母是否是英文字母
            if (uSortLetters.matches("[A-Z]")) {
                model.setSortLetters(uSortLetters.toUpperCase());
            } else {
                model.setSortLetters("#");
            }
        }
    }

    @ItemClick(R.id.country_lvcountry)
    void onContactClick(int position) {
        // getItem resolves against the adapter's current data, so after filtering the position
        // maps to the row actually shown.
        SortModel sortModel = (SortModel) adapter.getItem(position);
        // Passes the contact's id, name, avatar and sex to the chat screen, with "toutype" fixed
        // to "1".
        SocketChatIntentBuilder builder = SocketChatActivity_.builder(getActivity())
                .extra("toUid", sortModel.getUser_id())
                .extra("toUname", sortModel.getName())
                .extra("avatar", sortModel.getAvatar())
                .extra("toutype", "1")
                .extra("tousex", sortModel.getSex());

        // The chat screen is started before the recent-contact record is written.
        builder.start();

        String uid = sortModel.getUser_id();
        // The timestamp is stored as a string of epoch milliseconds. An existing recent row has
        // its unread count reset to "0"; otherwise a row is inserted with "1" and "0".
        if (DbUtils.isRecentContactExists(getActivity(), uid)) {
            DbUtils.updateRecentUnread(getActivity(), uid, "0", String.valueOf(System.currentTimeMillis()));
        } else {
            DbUtils.insertRecentContact(getActivity(), uid, "1", "0", String.valueOf(System.currentTimeMillis()));
        }
    }

    @AfterViews
    void initViews() {
        // Kept hidden until loadContacts finds at least one contact.
        sideBar.setVisibility(View.GONE);
        // Must exist before loadContacts sorts, or Collections.sort falls back to natural
        // ordering.
        pinyinComparator = new SortModelComparator();


        // Gives the side bar the view it uses for the touched-letter popup.
        sideBar.setTextView(letterDialog);

        loadContacts();

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new ContactsSectionSelector(this));

        //根据输入框输入值的改变来过滤搜索
        searchEdit.addTextChangedListener(new ContactsTextWatcher(this));

        contactListView.setOnScrollListener(new ContactsScrollListener(this));
    }
    void loadContacts() {
        // The result must be non-null, since size() is called on it next.
        sortedContacts = DbUtils.getContacts(getActivity(), "1");
        if (sortedContacts.size() > 0) {
            sideBar.setVisibility(View.VISIBLE);
            // 根据a-z进行排序源数据
            assignSortLetters();
            Collections.sort(sortedContacts, pinyinComparator);

            adapter = new SortModelAdapter(getActivity(), sortedContacts);
            contactListView.setAdapter(adapter);

        } else {
            // With no contacts, the top letter area is hidden, the side bar stays gone and no
            // adapter is set.
            topLayout.setVisibility(View.GONE);
        }

    }
}

/*
 * Shows the students of each class from the local database as a letter-indexed, searchable contact
 * list for starting chats. initViews loads the classes; updateClassList checks the first one and
 * loads its students, and picking another class in the horizontal strip swaps in that class's
 * students. Each load assigns sort letters from pinyin, sorts, and builds a new list adapter; the
 * search box and side bar go through helper listener classes. Tapping a contact opens the chat
 * screen and adds or refreshes that contact among recent contacts.
 */
package cn.alvarel.alvarel2b.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.SocketChatActivity_;
import cn.alvarel.alvarel2b.activity.SocketChatIntentBuilder;
import cn.alvarel.alvarel2b.adapter.ClassListAdapter2;
import cn.alvarel.alvarel2b.adapter.SortModelAdapter;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.model.SortModel;
import cn.alvarel.alvarel2b.utils.CharacterParser;
import cn.alvarel.alvarel2b.utils.DbUtils;
import cn.alvarel.alvarel2b.utils.SortModelComparator;
import cn.alvarel.alvarel2b.widget.ClearEditText;
import cn.alvarel.alvarel2b.widget.HorizontalListView;
import cn.alvarel.alvarel2b.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_parent_all_contacts)
public class ParentAllContactFragment extends BaseFragment {

    @ViewById(R.id.search_edittext)
    ClearEditText searchEdit;
    @ViewById(R.id.country_lvcountry)
    ListView contactListView;
    @ViewById(R.id.sidrbar)
    SideBar sideBar;
    @ViewById(R.id.dialog)
    TextView letterDialog;

    //班级
    @ViewById(R.id.contact_horizontal_listview)
    HorizontalListView classListView;

    //排序
    private SortModelComparator pinyinComparator;
    private CharacterParser characterParser = CharacterParser.getInstance();

    /**
     * Replaced with a new adapter each time a class's students load; filterContacts updates
     * whichever adapter is current.
     */
    SortModelAdapter contactAdapter;
    private ClassListAdapter2 classAdapter;
    /**
     * Null until a class is loaded.
     */
    private List<SortModel> contacts;
    private ArrayList<ClassesModel> classes = new ArrayList<ClassesModel>();
    /**
     * Index in classes of the checked class; starts at 0 to match updateClassList checking the
     * first class.
     */
    private int selectedClass = 0;

    public static ParentAllContactFragment newInstance() {
        ParentAllContactFragment fragment = new ParentAllContactFragment_();
        return fragment;
    }

    /**
     * With an empty filter the full list is used and sorted in place; otherwise a contact matches
     * if its name contains the text or its pinyin starts with it. Nothing happens while contacts
     * is null or empty, so the list keeps its rows.
     */
    void filterContacts(String filterStr) {
        List<SortModel> filterDates = new ArrayList<SortModel>();
        if (contacts != null && contacts.size() > 0) {
            if (TextUtils.isEmpty(filterStr)) {
                filterDates = contacts;
            } else {
                filterDates.clear();
                for (SortModel sortModel : contacts) {
                    String name = sortModel.getName();
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.toPinyin(name).startsWith(filterStr.toString())) {
                        filterDates.add(sortModel);
                    }
                }
            }
            // 根据a-z进行排序
            Collections.sort(filterDates, pinyinComparator);
            contactAdapter.updateData(filterDates);
        }
    }

    /**
     * Example: pinyin "li" gives "L"; an empty pinyin, or one that starts with a digit, gives "#".
     * The pattern accepts exactly one letter A–Z.
     */
    private void updateSortLetters() {
        for (SortModel model : contacts) {
            String pinyin = model.getPinyin();
            String sortLetter;
            if (!TextUtils.isEmpty(pinyin)) {
                sortLetter = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortLetter = "#";
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortLetter.matches("[A-Z]")) {
                model.setSortLetters(sortLetter.toUpperCase());
            } else {
                model.setSortLetters("#");
            }
        }
    }

    /**
     * Replaces contacts with the students stored for that class, then rebuilds the list.
     */
    void loadClassContacts(int position) {
        contacts = DbUtils.getStudentsByClass(getActivity(), classes.get(position).getClass_id());
        updateContactList();
    }

    /**
     * A click on the already selected class is ignored; otherwise the check mark moves, the list
     * scrolls to the top and the new class's students load.
     */
    @ItemClick(R.id.contact_horizontal_listview)
    void onClassItemClicked(int position) {
        if (selectedClass != position) {
            classes.get(position).setIsChecked(true);
            classes.get(selectedClass).setIsChecked(false);
            classAdapter.notifyDataSetChanged();
            contactListView.setSelection(0);

            selectedClass = position;
            loadClassContacts(position);
        }
    }

    @AfterViews
    void initViews() {
        // Stays hidden until a class with students is shown.
        sideBar.setVisibility(View.GONE);

        pinyinComparator = new SortModelComparator();

        sideBar.setTextView(letterDialog);
        // Loading the classes also loads the first class's students.
        loadClasses();
        sideBar.setOnTouchingLetterChangedListener(new ContactSectionListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @ItemClick(R.id.country_lvcountry)
    void onContactItemClicked(int position) {
        SortModel sortModel = (SortModel) contactAdapter.getItem(position);
        //跳转聊天界面
        SocketChatIntentBuilder builder = SocketChatActivity_.intent(getActivity())
                .extra("toUid", sortModel.getUser_id())
                .extra("toUname", sortModel.getName())
                .extra("avatar", sortModel.getAvatar())
                .extra("toutype", "0")
                .extra("tousex", sortModel.getSex());
        builder.start();
        //有联系人信息就更新，无就加入
        String uid = sortModel.getUser_id();
        if (DbUtils.isRecentContactExists(getActivity(), uid)) {
            DbUtils.updateRecentUnread(getActivity(), uid, "0", String.valueOf(System.currentTimeMillis()));
        } else {
            DbUtils.insertRecentContact(getActivity(), uid, "0", "0", String.valueOf(System.currentTimeMillis()));
        }
    }

    void loadClasses() {
        // Replaces the initial empty list with the stored classes.
        classes = DbUtils.getClasses(getActivity());
        updateClassList();
    }

    @UiThread
    void updateContactList() {
        // An empty class hides the side bar and shows an empty list.
        if (contacts.size() > 0) {
            sideBar.setVisibility(View.VISIBLE);
            updateSortLetters();
            Collections.sort(contacts, pinyinComparator);
        } else {
            sideBar.setVisibility(View.GONE);
        }
        // The adapter is built over contacts itself, so a later in-place sort in filterContacts
        // reorders this same list.
        contactAdapter = new SortModelAdapter(getActivity(), contacts);
        contactListView.setAdapter(contactAdapter);
    }

    @UiThread
    void updateClassList() {
        // With no classes nothing loads and contacts stays null.
        if (classes.size() > 0) {
            classes.get(0).setIsChecked(true);
            classAdapter = new ClassListAdapter2(getActivity(), classes);
            classListView.setAdapter(classAdapter);
            // 153 of 255 leaves the strip's background at 60% opacity.
            classListView.getBackground().setAlpha(153);

            loadClassContacts(0);
        }
    }
}

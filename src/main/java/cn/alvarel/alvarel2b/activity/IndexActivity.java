/*
 * Builds the main screen: a four-page pager with a bottom tab bar and a publish menu, plus
 * background refresh of the teacher and parent contact tables. onCreate starts the WebSocket
 * service, reads the first-launch flag and the contact-update type, preloads the splash image and
 * checks for app updates. initViews then uses those two values to decide which contact lists to
 * download, and builds the fragments, pager and menu dialog. Tab clicks go through updateTabIcons,
 * which keeps currentTab, the pager page and the button highlights in step. Back presses close the
 * open menu or sheet first, and exit only on a second press within two seconds.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.IndexFragment;
import cn.alvarel.alvarel2b.fragment.IndexFragment_;
import cn.alvarel.alvarel2b.fragment.ListLoadFinishCallback;
import cn.alvarel.alvarel2b.fragment.MeFragment;
import cn.alvarel.alvarel2b.fragment.MeFragment_;
import cn.alvarel.alvarel2b.fragment.SearchFragment_;
import cn.alvarel.alvarel2b.fragment.StuIndexFragment_;
import cn.alvarel.alvarel2b.http.ApiClient;
import cn.alvarel.alvarel2b.model.SortModel;
import cn.alvarel.alvarel2b.reponse.CommuncationTeacherResponse;
import cn.alvarel.alvarel2b.service.WebSocketService;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.DbUtils;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;
import cn.alvarel.alvarel2b.widget.ContextMenu.ContextMenuDialogFragment;
import cn.alvarel.alvarel2b.widget.ContextMenu.MenuObject;
import cn.alvarel.alvarel2b.widget.ContextMenu.MenuParams;
import cn.alvarel.alvarel2b.widget.ContextMenu.interfaces.OnMenuItemClickListener;
import cn.alvarel.alvarel2b.widget.ContextMenu.interfaces.OnMenuItemDismissListener;
import cn.alvarel.alvarel2b.widget.NoScrollViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_index)
public class IndexActivity extends BaseFragmentActivity implements ListLoadFinishCallback,
        OnMenuItemClickListener, OnMenuItemDismissListener {

    /**
     * Static so that handleBackExit can stop the same service that onCreate started.
     */
    public static Intent serviceIntent;
    @ViewById(R.id.index_viewpager)
    NoScrollViewPager viewPager;
    @ViewById(R.id.index_home_btn)
    ImageView homeButton;
    @ViewById(R.id.index_student_btn)
    ImageView studentButton;
    @ViewById(R.id.index_interface_btn)
    ImageButton interfaceButton;
    @ViewById(R.id.index_search_btn)
    ImageView searchButton;
    @ViewById(R.id.index_me_btn)
    ImageView meButton;

    /**
     * Page order is fixed: 0 home, 1 student, 2 search, 3 me. Tab numbers, refreshIndexFragment
     * and onBackPressed all depend on this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the highlighted tab; updateTabIcons needs it to reset the previous tab's icon.
     */
    private int currentTab = 0;
    private FragmentManager fragmentManager;
    private DialogFragment menuDialog;
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms later and only shows
     * the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Set in onCreate and consumed by initViews, which then stores false so later launches skip
     * the full contact download.
     */
    private boolean isFirstLaunch;
    /**
     * Read from the saved login info: 1 reloads teachers, 2 reloads parents, 3 reloads both, and 0
     * or any other value reloads nothing.
     */
    private int contactUpdateType;

    @Click({R.id.index_home_layout,
            R.id.index_student_layout,
            R.id.index_interface_btn,
            R.id.index_search_layout,
            R.id.index_me_layout})
    void onNavClick(View v) {
        // The centre interface button opens the menu instead of switching pages. The other four
        // layouts map to tabs 0 to 3.
        switch (v.getId()) {
            case R.id.index_home_layout:
                updateTabIcons(0, currentTab);
                break;
            case R.id.index_student_layout: {
                updateTabIcons(1, currentTab);
            }
            break;
            case R.id.index_interface_btn:
                // The tag lookup stops the same dialog from being shown twice when the button is
                // tapped quickly.
                if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                    menuDialog.show(fragmentManager, ContextMenuDialogFragment.TAG);
                }
                break;
            case R.id.index_search_layout:
                updateTabIcons(2, currentTab);
                break;
            case R.id.index_me_layout:
                updateTabIcons(3, currentTab);
                break;
        }
    }

    private void updateTabIcons(int tab, int oldTab) {
        // Resets the previously selected tab's icon first, so only one tab looks selected. Unknown
        // values fall through both switches unchanged.
        switch (oldTab) {
            case 0:
                homeButton.setBackgroundResource(R.mipmap.index_home_custom);
                break;
            case 1:
                studentButton.setBackgroundResource(R.mipmap.index_student_custom);
                break;
            case 2:
                searchButton.setBackgroundResource(R.mipmap.index_search_custom);
                break;
            case 3:
                meButton.setBackgroundResource(R.mipmap.index_me_custom);
                break;
        }
        // Moves the pager, highlights the new button and records it. For example,
        // updateTabIcons(2, 0) restores the home icon, shows page 2 and sets currentTab to 2.
        switch (tab) {
            case 0:
                viewPager.setCurrentItem(0);
                homeButton.setBackgroundResource(R.mipmap.index_home_selector);
                currentTab = 0;
                break;
            case 1:
                viewPager.setCurrentItem(1);
                studentButton.setBackgroundResource(R.mipmap.index_student_selector);
                currentTab = 1;
                break;
            case 2:
                viewPager.setCurrentItem(2);
                searchButton.setBackgroundResource(R.mipmap.index_search_selector);
                currentTab = 2;
                break;
            case 3:
                viewPager.setCurrentItem(3);
                meButton.setBackgroundResource(R.mipmap.index_me_selector);
                currentTab = 3;
                break;
        }
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        // Positions follow buildMenuItems: 0 school notice, 1 home-school announcement, 2
        // homework.
        switch (position) {
            case 0:
                InnerPublishActivity_.createIntentBuilder(this).start();
                break;
            case 1:
                NoticePublishActivity_.intentBuilder(this).start();
                break;
            case 2:
                HomeworkPublishActivity_.intentBuilder(this).start();
                break;
            // Position 3 is the unlabelled cancel item and starts nothing.
            case 3:
                break;

        }

    }

    @Override
    public void onMenuItemDismiss(View v, int position) {

    }

    private void handleBackExit() {
        // Two presses within 2000 ms exit. For example, a press at t=10000 shows the toast and
        // stores 10000; a press at t=11500 differs by 1500 and exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Any failure while stopping the service or socket is only printed. The finally block
            // still exits the app.
            try {
                stopService(serviceIntent);
                WebSocketService.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                K12Application.getInstance().exitApp();
            }
        }
    }

    /**
     * The cast holds only because index 0 is always the IndexFragment_ instance added in
     * initViews.
     */
    public void refreshIndexFragment() {
        ((IndexFragment) fragments.get(0)).updateTitle();
    }

    /**
     * Parses the teacher contact JSON, drops the logged-in user from it, and replaces the stored
     * contacts of type "1". A null result leaves the stored contacts untouched.
     */
    void handleTeacherResponse(byte[] result) {
        if (result != null) {
            try {

                String jsonString = new String(result);//Json来自于网络请求
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Only fields marked @Expose in the response model are read.
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = gsonBuilder.create();
                CommuncationTeacherResponse res = gson.fromJson(jsonString, CommuncationTeacherResponse.class);
                List<SortModel> teacherList = res.getList();
                // Removes the first entry whose user_id matches the current user. The break right
                // after the removal keeps the for-each loop from continuing over the modified
                // list.
                for (SortModel sortModel : teacherList) {
                    if (sortModel.getUser_id().equals(K12Application.getInstance().getLoginInfo().getUser_info().getUser_id())) {
                        teacherList.remove(sortModel);
                        break;
                    }
                }
                // Clears type "1" before saving, so the table holds exactly the latest download
                // rather than old and new rows together. Any exception skips the rest and is only
                // printed.
                DbUtils.clearContacts(this, "1");
                DbUtils.saveContacts(this, teacherList, "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @AfterViews
    void initViews() {

        // A first launch loads both lists regardless of contactUpdateType.
        if (isFirstLaunch) {
            loadTeacherList();
            loadParentList();
        } else if (!isFirstLaunch && contactUpdateType != 0) {
            switch (contactUpdateType) {
                case 1:
                    loadTeacherList();
                    break;
                case 2:
                    loadParentList();
                    break;
                case 3:
                    loadTeacherList();
                    loadParentList();
                    break;
            }
        }
        // Persists false so the next launch relies on contactUpdateType alone.
        isFirstLaunch = false;
        SharedPrefsUtils.putBoolean2(this, getResources().getString(R.string.is_first), isFirstLaunch);

        // Must run before initContextMenu and before any click that shows menuDialog through this
        // manager.
        fragmentManager = getSupportFragmentManager();
        initContextMenu();

        fragments.add(IndexFragment_.newInstance(0));
        fragments.add(StuIndexFragment_.newInstance(1));
        fragments.add(SearchFragment_.newInstance(2));
        fragments.add(new MeFragment_());

        viewPager.setAdapter(new MviewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // currentTab is still 0 here, so this resets the home icon and then selects it.
        updateTabIcons(0, currentTab);

    }

    /**
     * Same parsing as the teacher response, but without filtering, and it replaces the contacts of
     * type "0".
     */
    void handleParentResponse(byte[] result) {
        if (result != null) {
            try {

                String jsonString = new String(result);//Json来自于网络请求
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = gsonBuilder.create();
                CommuncationTeacherResponse response = gson.fromJson(jsonString, CommuncationTeacherResponse.class);
                ArrayList<SortModel> parentList = response.getList();
                DbUtils.clearContacts(this, "0");
                DbUtils.saveContacts(this, parentList, "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any exception while reading the sheet state, such as the sheet not existing, counts as
        // not showing.
        boolean isStudentVisible = false;
        // The last page is always the MeFragment_ added in initViews.
        MeFragment fragment = (MeFragment) fragments.get(fragments.size() - 1);
        try {
            isStudentVisible = fragment.getActionSheet().isShowing();
        } catch (Exception e) {

        }

        // Priority order: the open menu dialog, then the Me page's action sheet, then the exit
        // check.
        if (menuDialog != null && menuDialog.isAdded()) {
            menuDialog.dismiss();
        } else if (isStudentVisible) {
            fragment.getActionSheet().hide();
        } else {
            handleBackExit();
        }
    }

    @Override
    public void finishLoad() {

    }

    /**
     * 加载教师联系人列表
     */
    private void loadTeacherList(){
        // Signed GET through prefStore, with the request URL built on the session id.
        prefStore.addHeader("K12AV", "v3");
        String reqUrl = K12Application.getInstance().getSessionId() + "/message/api/message/teacher_data.json";
        prefStore.getSigned(this, reqUrl, new IndexLoadHandler(this));
    }

    private void loadParentList(){
        // Unlike the teacher list, this uses a new ApiClient and sends the teacher id and current
        // term as query parameters.
        String reqUrl = K12Application.getInstance().getSessionId() + "/message/api/message/parents_all.json?";
        ApiClient client = new ApiClient();
        client.addHeader("K12AV", "v3");
        RequestParams params = new RequestParams();
        params.put("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());
        params.put("current_term", K12Application.getInstance().getLoginInfo().getCurrent_term());
        client.getWithParams(this, reqUrl, params, new IndexCheckHandler(this));
    }

    private void loadSplashImage() {
        // Runs only when the launching intent sets EXTRA_NEEDRELOAD to true.
        boolean isNeedReload = getIntent().getBooleanExtra("EXTRA_NEEDRELOAD", false);
        if (isNeedReload) {
            String bgKey = getResources().getString(R.string.splash_bg);
            String splashUrl = SharedPrefsUtils.getString(this, bgKey, "http://www.school-portal.example");
            // A stored value that is not an http URL is treated as a path and prefixed with the
            // image domain from the login info.
            if (!CommonUtils.isHttpUrl(splashUrl)) {
                splashUrl = K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE() + splashUrl;
            }
            // Requested with no listener, so nothing is displayed here.
            imageLoader.loadImage(splashUrl, null);
        }
    }

    private void initContextMenu() {
        MenuParams menuParams = new MenuParams();
        menuParams.setItemHeight((int) getResources().getDimension(R.dimen.menu_item_height));
        menuParams.setMenuObjects(buildMenuItems());
        // Touches outside the menu do not close it; the cancel item or the back key does.
        menuParams.setClosableOutside(false);
        menuDialog = ContextMenuDialogFragment.newInstance(menuParams);
    }

    private List<MenuObject> buildMenuItems() {
        List<MenuObject> menuObjects = new ArrayList<>();
        MenuObject notice = new MenuObject("校内通知");
        notice.setResource(R.mipmap.menu_tongzhi);
        MenuObject announcement = new MenuObject("家校公告");
        announcement.setResource(R.mipmap.menu_gonggao);
        MenuObject homework = new MenuObject("发布作业");
        homework.setResource(R.mipmap.menu_zuoye);
        // Empty label; this is the icon-only cancel entry at position 3.
        MenuObject cancel = new MenuObject("");
        cancel.setResource(R.mipmap.menu_cancle);
        menuObjects.add(notice);
        menuObjects.add(announcement);
        menuObjects.add(homework);
        menuObjects.add(cancel);
        return menuObjects;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the static field so it can be stopped on exit.
        serviceIntent = new Intent(this, WebSocketService.class);
        // Defaults to true when nothing has been saved yet, so a fresh install downloads all
        // contacts.
        isFirstLaunch = SharedPrefsUtils.getBoolean(this, getResources().getString(R.string.is_first), true);
        contactUpdateType = CommonUtils.getSavedLoginInfo(this).getIs_contact_update();
        startService(serviceIntent);
        loadSplashImage();
        // Checks for updates on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
    }

    /**
     * Serves the prebuilt fragment instances; getItem returns the stored object instead of
     * creating a new one.
     */
    static class MviewPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public MviewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            // Keeps the activity's own list, so the adapter sees exactly the four pages built in
            // initViews.
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}

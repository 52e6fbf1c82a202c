/*
 * Shows the home screen: a header with one or two pages of menu icons built from the login's menu
 * data, a notice filter popup, and a pull-to-refresh list of notices fetched ten at a time.
 * initViews builds the header and list once the views are bound. onActivityCreated then requests
 * page 1, so userId is already set when the first request goes out. parseResponse hands a parsed
 * response to showNotices, which replaces the list, wires pull-down (reload) and pull-up (next
 * page), and rebuilds the filter popup. EventBus events mark grid icons through updateGridState,
 * and tapping a notice opens a detail activity chosen by its type.
 */
package cn.alvarel.alvarel2b.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.GradeExerciseAnalysisActivity_;
import cn.alvarel.alvarel2b.activity.HeadEvaluateDetailActivity_;
import cn.alvarel.alvarel2b.activity.HeadExamDetailActivity_;
import cn.alvarel.alvarel2b.activity.HeadTeaActDetActivity_;
import cn.alvarel.alvarel2b.activity.HomeDetailActivity_;
import cn.alvarel.alvarel2b.activity.HomeworkDetailActivity_;
import cn.alvarel.alvarel2b.activity.NoticeDetailActivity_;
import cn.alvarel.alvarel2b.activity.PractiseDetailsActivity_;
import cn.alvarel.alvarel2b.adapter.FilterAdapter;
import cn.alvarel.alvarel2b.adapter.NoticeAdapter2;
import cn.alvarel.alvarel2b.event.Result;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.model.FilterModel;
import cn.alvarel.alvarel2b.model.IndexGridModel;
import cn.alvarel.alvarel2b.model.MenuDataModel;
import cn.alvarel.alvarel2b.reponse.IndexNoticeResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class IndexFragment extends BaseFragment{

    @ViewById(R.id.index_listview)PullToRefreshListView listView;
    @ViewById(R.id.topbar_title)TextView titleView;
    @ViewById(R.id.back_btn)ImageButton backButton;

    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    /**
     * Lives in the inflated header rather than the fragment layout, so initViews looks it up by
     * hand.
     */
    TextView selectTextView;
    /**
     * Set in initViews; every notice request sends it as uid.
     */
    private String userId;

    /**
     * Recreated by each showFilterPopup call; the select view's click listener always uses the
     * newest popup.
     */
    PopupWindow filterPopup;
    private NoticeAdapter2 noticeAdapter;
    /**
     * Built once, when the fragment object is constructed, from the session id current at that
     * moment.
     */
    private String requestUrl = K12Application.getInstance().getSessionId() + "/layout/api/pm/index.json?";
    /**
     * Backing list for noticeAdapter. showNotices replaces it with the response's list,
     * parseNotices appends to it, and onNoticeItemClick indexes into it.
     */
    private ArrayList<IndexNoticeResponse.ListEntity> noticeList = new ArrayList<>();
    /**
     * Page number sent as page; loadNotices resets it to 1, while loadMoreNotices sends it as it
     * stands.
     */
    int page = 1;
    /**
     * Filter type id sent as type; it stays 0 until an item in the filter popup sets it from
     * R.array.typeId.
     */
    int noticeType = 0;

    /**
     * Grid pages in the order getItem created them; updateGridState refreshes each one.
     */
    List<GridFragment> gridFragments = new ArrayList<>();
    /**
     * One icon list per header page, filled by GridPagerFragmentAdapter's constructor; its size is
     * the pager's page count.
     */
    List<List<IndexGridModel>> gridItemLists = new ArrayList<>();

    /**
     * Creates the IndexFragment_ subclass, which binds the views and calls initViews; the position
     * is stored in the arguments under guide.
     */
    public static IndexFragment newInstance(int position) {
        IndexFragment indexFragment = new IndexFragment_();
        Bundle bundle = new Bundle();
        bundle.putInt("guide", position);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    /**
     * Runs once the views are bound; IndexFragment_.onViewChanged calls it. The adapter is built
     * before the indicator check because its constructor fills gridItemLists, which getCount
     * reads. For example, 11 enabled menu items give two pages and a visible indicator, while 8 or
     * fewer give one page and a hidden indicator. The header is added before setAdapter, which
     * ListView requires on older Android versions.
     */
    @AfterViews
    void initViews() {
        backButton.setVisibility(View.GONE);
        titleView.setText(K12Application.getInstance().getLoginInfo().getUser_info()
                .getName()
                + "(" + K12Application.getInstance().getSchool().getSchool_name() + ")");
        userId = K12Application.getInstance().getLoginInfo().getUser_info().getUser_id();
        View adView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_head, null);

        viewPager = (ViewPager) adView.findViewById(R.id.pager);
        pageIndicator = (CirclePageIndicator) adView.findViewById(R.id.indicator);
        selectTextView = (TextView) adView.findViewById(R.id.select_tv);

        GridPagerFragmentAdapter adapter = new GridPagerFragmentAdapter(this,
                getChildFragmentManager());

        // The header's select view draws its text with the iconfont.ttf asset font.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
        selectTextView.setTypeface(face);
        viewPager.setAdapter(adapter);
        if (adapter.getCount() > 1) {
            pageIndicator.setViewPager(viewPager);
        } else {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
        ((ListView) listView.getRefreshableView()).addHeaderView(adView);
        // BOTH enables pulling from the top and from the bottom; the listener set in showNotices
        // tells them apart with getCurrentMode.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter starts on the empty noticeList; showNotices later swaps in the loaded items.
        noticeAdapter = new NoticeAdapter2(getActivity(),noticeList);
        listView.setAdapter(noticeAdapter);

    }

    /**
     * Builds the filter list popup and binds the select view to open and close it. showNotices
     * calls this after every response, so each call creates a new PopupWindow and replaces the
     * select view's click listener.
     */
    private void showFilterPopup() {
        ListView listView = new ListView(getActivity());
        listView.setDividerHeight(0);
        buildFilterList();
        final List<FilterModel> typeList = buildFilterList();
        FilterAdapter filterAdapter = new FilterAdapter(getActivity(), typeList);
        listView.setAdapter(filterAdapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setBackgroundResource(R.drawable.filter_popup_bg);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a type stores its id, shows its name on the select view, closes the
                // popup and reloads page 1 with the new type.
                noticeType = typeList.get(position).getTypeId();
                selectTextView.setText(typeList.get(position).getFilterName());
                filterPopup.dismiss();
                loadNotices();
                CommonUtils.logMessage(" select type id = " + noticeType);
            }
        });
        filterPopup = new PopupWindow(listView, getActivity().getResources().getDimensionPixelOffset(R.dimen.popupwindow_filter_width),
                getActivity().getResources().getDimensionPixelOffset(R.dimen.popupwindow_filter_height));
        filterPopup.setFocusable(true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(false);
        // The transparent drawable lets the list's own filter_popup_bg show through.
        filterPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Resets the select view to its normal background however the popup closes.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectTextView.setBackgroundResource(R.drawable.filter_select_normal);
            }
        });
        selectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    selectTextView.setBackgroundResource(R.drawable.filter_select_normal);
                } else {
                    // An x offset of select view width minus popup width lines up the right edges.
                    // For example, a 300 px select view and a 200 px popup give an offset of 100
                    // px.
                    filterPopup.showAsDropDown(v, selectTextView.getWidth()
                            - getActivity().getResources().getDimensionPixelOffset(R.dimen.popupwindow_filter_width), 0);
                    selectTextView.setBackgroundResource(R.drawable.filter_select_press);
                }
            }
        });
    }

    /**
     * Pairs each name in R.array.filter with the id at the same index in R.array.typeId. The id
     * array must be at least as long as the name array, or typesId[i] throws.
     */
    private List<FilterModel> buildFilterList() {
        String[] typeNames = getActivity().getResources().getStringArray(R.array.filter);
        List<String> namesList = Arrays.asList(typeNames);
        int[] typesId = getActivity().getResources().getIntArray(R.array.typeId);
        List<FilterModel> typeList = new ArrayList<>();
        for (int i = 0; i < namesList.size(); i++) {
            typeList.add(new FilterModel(namesList.get(i), typesId[i]));
        }
        return typeList;
    }

    /**
     * Reloads page 1 for every tag, then for tags 1 to 5 sets state 1 on the grid items showing
     * the matching icon; any other tag only reloads.
     */
    private void handleMenuAction(int tag) {
        reloadNotices();
        switch (tag) {
            case 1:
                updateGridState(R.mipmap.icon_zuoye,1);
                break;
            case 2:
                updateGridState(R.mipmap.icon_kaoshi,1);
                break;
            case 3:
                updateGridState(R.mipmap.icon_jiaxiao,1);
                break;
            case 4:
                updateGridState(R.mipmap.icon_xuexiao,1);
                break;
            case 5:
                updateGridState(R.mipmap.icon_tiyu,1);
                break;
            default:
                break;
        }
    }

    /**
     * Sets state on every item, across all pages, whose drawable id equals drawbleId, then calls
     * refresh on each grid page created so far. For example, R.mipmap.icon_kaoshi marks only the
     * item built from menu id 1, on whichever page it landed.
     */
    private void updateGridState(int drawbleId,int state) {
        if (gridItemLists != null) {
            for (int i = 0; i < gridItemLists.size(); i++) {
                for (int j = 0; j < gridItemLists.get(i).size(); j++) {
                    if (gridItemLists.get(i).get(j).getDrawableID() == drawbleId)
                        gridItemLists.get(i).get(j).setState(state);
                }
            }
            for (GridFragment fragment : gridFragments) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so initViews has already set userId and the adapter before
        // page 1 is requested.
        loadNotices();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted Result. Codes 1000 and 1 mark fixed
     * icons; any other code goes to handleMenuAction, which also reloads the notices.
     */
    public void onEventMainThread(Result result) {
        int tag = result.getCode();
        try {
            if (tag == 1000) {//家长
                updateGridState(R.mipmap.icon_jiazhang, 1);
            } else if(tag == 1) {//校内消息
                updateGridState(R.mipmap.icon_xiaonei,1);
            } else {
                handleMenuAction(tag);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same request as loadNotices: page 1 with the current filter type.
     */
    private void reloadNotices() {
        loadNotices();
    }

    /**
     * Requests the first page of ten notices for the current filter type, resetting page to 1
     * first; the response goes to an IndexResponseHandler holding this fragment.
     */
    final void loadNotices() {
        page = 1;
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("uid", userId);
        params.put("per_page", 10);
        params.put("type", noticeType);
        prefStore.getWithParams(getActivity(), requestUrl, params, new IndexResponseHandler(this));
    }

    /**
     * Requests whatever page currently holds, with the same uid, size and type as loadNotices, but
     * through an IndexDataResponseHandler; this method leaves page unchanged.
     */
    final void loadMoreNotices() {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("uid", userId);
        params.put("per_page", 10);
        params.put("type", noticeType);
        prefStore.getWithParams(getActivity(), requestUrl, params, new IndexDataResponseHandler(this));
    }

    /**
     * Appends a response's entries to noticeList and hands the list to the adapter, whereas
     * parseResponse replaces the list. A null string is ignored, and a parse error only prints its
     * trace, leaving the list as it was.
     */
    void parseNotices(String responseString) {
        if (responseString != null) {
            try {
                GsonBuilder gson = new GsonBuilder();
                // Gson fills only the fields marked with @Expose in IndexNoticeResponse.
                gson.excludeFieldsWithoutExposeAnnotation();
                IndexNoticeResponse noticeResponse = gson.create().
                        fromJson(responseString, IndexNoticeResponse.class);
                if (noticeResponse.getList().size() > 0) {
                    for (int i = 0;i < noticeResponse.getList().size();i++)
                        noticeList.add(noticeResponse.getList().get(i));
                }
                noticeAdapter.setItems(noticeList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the shown notices with the response's list; if that list is null, noticeList stays
     * cleared and the list shows empty. IndexFragment_ posts this body to the main looper, so it
     * may be called from any thread.
     */
    @UiThread
    void showNotices(final IndexNoticeResponse noticeResponse) {
        if(noticeList != null){
            noticeList.clear();
        }
        if (noticeResponse.getList() != null) {
            noticeList = noticeResponse.getList();
        }
        if (noticeAdapter ==null) {
            noticeAdapter = new NoticeAdapter2(getActivity(),noticeList);
            listView.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.setItems(noticeList);
        }
        // The listener captures this response, so skin and next-page handling use the data from
        // the latest showNotices call.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull from the top reloads page 1; any other mode is the pull from the bottom.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        // Skin 1 uses the head_ labels; 0 and any other value use the default
                        // labels.
                        switch (noticeResponse.getHead().getSkin()) {
                            case 0:
                                listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_refresh));
                                listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.refreshing_label));
                                listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.release_to_refresh));
                                break;
                            case 1:
                                listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.head_pull_down_label));
                                listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.head_refeshing_label));
                                listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.release_to_refresh));
                                break;
                            default:
                                listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_refresh));
                                listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.refreshing_label));
                                listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.release_to_refresh));
                                break;
                        }
                        loadNotices();
                        // onRefreshComplete is posted on both the online and the offline branch,
                        // so the refresh header always closes.
                        refreshDelayed();
                    } else {
                        Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                        refreshDelayed();
                    }
                } else {
                    // loads the next page while there is one, else just closes the footer
                    new IndexNoticeRefreshListener(IndexFragment.this, noticeResponse).onPullUpToRefresh(refreshView);
                }

            }
        });
        showFilterPopup();
    }

    /**
     * Closes the refresh header 500 ms after the call, through the list view's post queue.
     */
    final void refreshDelayed() {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 500);
    }

    /**
     * Parses a full response and passes it to showNotices, which replaces rather than appends. A
     * null string is ignored, and a parse error prints its trace.
     */
    void parseResponse(final String responseString) {
        if (responseString != null) {
            try {
                GsonBuilder gson = new GsonBuilder();
                gson.excludeFieldsWithoutExposeAnnotation();
                IndexNoticeResponse noticeResponse = gson.create().
                        fromJson(responseString, IndexNoticeResponse.class);
                showNotices(noticeResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same name(school) title as initViews from the current login and school info.
     */
    public void updateTitle() {
        titleView.setText(K12Application.getInstance().getLoginInfo().getUser_info().getName()
                + "(" + K12Application.getInstance().getSchool().getSchool_name() + ")");
    }

    /**
     * Opens the detail activity for the tapped notice by its pmtypeid. Each branch starts an
     * activity only when its ids are non-empty, and types without a case do nothing. Types 2 and
     * 13 open the same exam screen, 3 and 12 the home detail, and 4 and 15 the notice detail. For
     * example, position 2 maps to noticeList.get(0).
     */
    @ItemClick(R.id.index_listview)
    void onNoticeItemClick(int position) {
        if(noticeList.size()>0) {
            // the list holds the refresh header and the grid header before the notices
            IndexNoticeResponse.ListEntity item = noticeList.get(position-2);
            CommonUtils.logMessage(" list getPmtypeid = " + item.getPmtypeid()+" corrleation = " + item.getCorrelation()+" list " + item.toString());
            switch (item.getPmtypeid()) {
                case 1:
                    String homeworkId = item.getParameter().getHomework_id();
                    String classId = item.getParameter().getClass_id();
                    if (!TextUtils.isEmpty(homeworkId)
                            && !TextUtils.isEmpty(classId))
                        HomeworkDetailActivity_.intentBuilder(getActivity())
                                .extra("homeworkId", homeworkId)
                                .extra("classId", classId)
                                .start();
                    break;
                case 2:
                    String examId = item.getParameter().getExam_id();
                    classId = item.getParameter().getClass_id();
                    if (!TextUtils.isEmpty(examId)
                            && !TextUtils.isEmpty(classId))
                        HeadExamDetailActivity_.intent(getActivity()).extra("isAll", false)
                                .extra("examId", examId)
                                .extra("classId", classId).start();
                    break;
                case 3:
                case 12:
                    String noticeId = item.getParameter().getNt_id();
                    if (!TextUtils.isEmpty(noticeId))
                        HomeDetailActivity_.intentBuilder(getActivity())
                                .extra("noticeId", noticeId)
                                .start();
                    break;
                case 4:
                case 15:
                    noticeId = item.getParameter().getNt_id();
                    if (!TextUtils.isEmpty(noticeId))
                        NoticeDetailActivity_.intentBuilder(getActivity())
                                .extra("noticeId", noticeId)
                                .start();
                    break;
                case 11:
                    String taskId = item.getParameter().getTask_id();
                    String activityClassId = item.getParameter().getClass_id();
                    if (!TextUtils.isEmpty(activityClassId) && !TextUtils.isEmpty(taskId)) {
                        HeadTeaActDetActivity_.intentBuilder(getActivity())
                                .extra("classId", activityClassId)
                                .extra("id", taskId)
                                .start();
                    }
                    break;
                case 13:
                    examId = item.getParameter().getExam_id();
                    classId = item.getParameter().getClass_id();
                    if (!TextUtils.isEmpty(examId)
                            && !TextUtils.isEmpty(classId))
                        HeadExamDetailActivity_.intent(getActivity()).extra("isAll", false)
                                .extra("examId", examId)
                                .extra("classId", classId).start();
                    break;
                case 14:
                    String evId = item.getParameter().getEvent_id();
                    classId = item.getParameter().getClass_id();
                    if (!TextUtils.isEmpty(evId)
                            && !TextUtils.isEmpty(classId)){
                        // The evaluation screen gets the class id together with the item's
                        // correlation value in a ClassesModel.
                        ClassesModel classesModel = new ClassesModel(classId,item.getCorrelation());
                        HeadEvaluateDetailActivity_.intent(getActivity()).extra("eventId", evId)
                                .extra("classesModel", classesModel)
                                .start();
                    }
                    break;
                case 16:
                    // An is_grade of "0" opens the practise details with class and course names;
                    // any other value opens the grade analysis with only ex_id.
                    if (item.getParameter().getIs_grade().equals("0")){
                        String ex_id = item.getParameter().getEx_id();
                        String class_id = item.getParameter().getClass_id();
                        String class_name = item.getParameter().getClass_name();
                        String xueke_name = item.getParameter().getCourse_name();
                        if (!TextUtils.isEmpty(ex_id) && !TextUtils.isEmpty(class_id)) {
                            PractiseDetailsActivity_.intentBuilder(getActivity())
                                    .extra("PRACTISE_DETAILS_ACTIVITY_EX_ID", ex_id)
                                    .extra("PRACTISE_DETAILS_ACTIVITY_CLASS_ID", class_id)
                                    .extra("PRACTISE_DETAILS_ACTIVITY_XUEKE_NAME", xueke_name)
                                    .extra("PRACTISE_DETAILS_ACTIVITY_CLASS_NAME", class_name)
                                    .start();
                        }
                    }else {
                        String ex_id = item.getParameter().getEx_id();
                        if (!TextUtils.isEmpty(ex_id)) {
                            GradeExerciseAnalysisActivity_.intentBuilder(getActivity())
                                    .extra("ex_id", ex_id)
                                    .start();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Splits the enabled menu entries into header pages of at most eight icons and stores them in
     * the owning fragment's gridItemLists, which getCount and getItem read. For example, 11
     * entries give pages of 8 and 3; the pages are subList views backed by the built list.
     */
    static class GridPagerFragmentAdapter extends FragmentPagerAdapter
    {
        final IndexFragment fragment;
        private List<IndexGridModel> firstPageItems;
        private List<IndexGridModel> secondPageItems;

        public GridPagerFragmentAdapter(final IndexFragment indexFragment,final FragmentManager fm) {
            super(fm);
            this.fragment = indexFragment;
            this.firstPageItems = new ArrayList<IndexGridModel>();
            this.secondPageItems = new ArrayList<IndexGridModel>();
            final List<IndexGridModel> list = this.buildGridItems(K12Application.getInstance().getLoginInfo().getMenu_data());
            if (list.size() <= 8) {
                this.firstPageItems = list;
                this.fragment.gridItemLists.add(this.firstPageItems);
            }
            else {
                this.firstPageItems = list.subList(0, 8);
                this.secondPageItems = list.subList(8, list.size());
                this.fragment.gridItemLists.add(this.firstPageItems);
                this.fragment.gridItemLists.add(this.secondPageItems);
            }
        }

        /**
         * Keeps the entries whose status is 1, in order, and maps each menu id to an icon plus the
         * entry's name. An id without a case still adds an element, with no drawable or name set.
         */
        private ArrayList<IndexGridModel> buildGridItems(final List<MenuDataModel> list) {
            final ArrayList<IndexGridModel> elements = new ArrayList<IndexGridModel>();
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i).getStatus() != 1) {
                    continue;
                }
                final IndexGridModel element = new IndexGridModel();
                switch (list.get(i).getId()) {
                    case 1: {
                        element.setDrawableID(R.mipmap.icon_kaoshi);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 4: {
                        element.setDrawableID(R.mipmap.icon_jiaxiao);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 5: {
                        element.setDrawableID(R.mipmap.icon_jiazhang);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 6: {
                        element.setDrawableID(R.mipmap.icon_xuexiao);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 7: {
                        element.setDrawableID(R.mipmap.icon_zuoye);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 999: {
                        element.setDrawableID(R.mipmap.icon_tiyu);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 103: {
                        element.setDrawableID(R.mipmap.icon_xiaozhang);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 104: {
                        element.setDrawableID(R.mipmap.icon_nianji);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 105: {
                        element.setDrawableID(R.mipmap.icon_xueke);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 106: {
                        element.setDrawableID(R.mipmap.icon_banzhuren);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 107: {
                        element.setDrawableID(R.mipmap.icon_deyu);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 12: {
                        element.setDrawableID(R.mipmap.icon_xiaonei);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 13: {
                        element.setDrawableID(R.mipmap.icon_ketang);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 14: {
                        element.setDrawableID(R.mipmap.icon_lianxi);
                        element.setName(list.get(i).getName());
                        break;
                    }
                    case 15: {
                        element.setDrawableID(R.mipmap.icon_pingjia);
                        element.setName(list.get(i).getName());
                        break;
                    }
                }
                elements.add(element);
            }
            return elements;
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment's gridItemLists, which the constructor
            // filled.
            return this.fragment.gridItemLists.size();
        }

        /**
         * FragmentPagerAdapter calls this only when a page has no fragment yet. Each call appends
         * a new page and returns gridFragments.get(n), which matches only while pages are created
         * in order: page 0, then page 1.
         */
        @Override
        public Fragment getItem(final int n) {
            this.fragment.gridFragments.add(GridFragment_.newInstance(this.fragment.gridItemLists.get(n)));
            return this.fragment.gridFragments.get(n);
        }
    }
}

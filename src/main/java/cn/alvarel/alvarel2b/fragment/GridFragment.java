/*
 * Shows a grid of entry icons and opens the matching feature screen when one is tapped.
 * newInstance copies the given list into the arguments Bundle. onCreate reads that list back into
 * models, setupAdapter binds models to the grid after the views exist, and onActivityCreated
 * requests offline messages. A tap clears the item's state, refreshes the grid and picks the
 * screen to open from the item's drawable id. The adapter and the click handler share the same
 * models list, so a change to an item appears after notifyDataSetChanged.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.CommuncationActivity_;
import cn.alvarel.alvarel2b.activity.CommuncationParentActivity_;
import cn.alvarel.alvarel2b.activity.DeYuActMainActivity_;
import cn.alvarel.alvarel2b.activity.GradeIndexActivity_;
import cn.alvarel.alvarel2b.activity.HeadTeacherActivity_;
import cn.alvarel.alvarel2b.activity.HomeNoticeActivity_;
import cn.alvarel.alvarel2b.activity.HomeWorkActivity_;
import cn.alvarel.alvarel2b.activity.InnerNoticeActivity_;
import cn.alvarel.alvarel2b.activity.KaoShiIndexActivity_;
import cn.alvarel.alvarel2b.activity.LianXiListActivity_;
import cn.alvarel.alvarel2b.activity.PingJiaIndexActivity_;
import cn.alvarel.alvarel2b.activity.SportMainActivity_;
import cn.alvarel.alvarel2b.activity.TeacherInclassActivity_;
import cn.alvarel.alvarel2b.activity.XiaoZhangIndexActivity_;
import cn.alvarel.alvarel2b.activity.XueKeIndexActivity_;
import cn.alvarel.alvarel2b.adapter.IndexGridAdapter;
import cn.alvarel.alvarel2b.model.IndexGridModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * No layout is given to the annotation, so the layout comes from onCreateView below.
 */
@EFragment
public class GridFragment extends BaseFragment {

    @ViewById(R.id.mGrid)
    GridView gridView;

    /**
     * Created in setupAdapter. refresh and onGridItemClick both call notifyDataSetChanged on it.
     */
    IndexGridAdapter adapter;
    /**
     * Starts empty and is replaced in onCreate by the list read from the arguments.
     */
    private ArrayList<IndexGridModel> models = new ArrayList<IndexGridModel>();

    /**
     * The items are copied into an ArrayList because putParcelableArrayList takes that type. This
     * means IndexGridModel must be Parcelable.
     */
    public static GridFragment newInstance(List<IndexGridModel> list) {
        GridFragment fragment = new GridFragment_();
        Bundle bundle = new Bundle();
        ArrayList<IndexGridModel> models = new ArrayList<IndexGridModel>();
        for (int i = 0; i < list.size(); i++) {
            models.add(list.get(i));
        }
        // The key "drawable" must match the one onCreate reads.
        bundle.putParcelableArrayList("drawable", models);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 获取离线消息
    private void loadOfflineInfo() {
        // The base URL is the saved login info's im_api with message/getofflineinfo.json?
        // appended. School code, user id and key are passed to getWithParams separately as
        // parameters.
        String url = CommonUtils.getSavedLoginInfo(getActivity()).getIm_api() + "message/getofflineinfo.json?";
        RequestParams params = new RequestParams();
        params.put("school_code", K12Application.getInstance().getSchool().getSchool_code());
        params.put("recid", K12Application.getInstance().getLoginInfo().getUser_info().getUser_id());
        params.put("token", K12Application.getInstance().getLoginInfo().getKey());
        CommonUtils.logWithTag("index activity", "get offline params = school_code = " + K12Application.getInstance().getSchool().getSchool_code()
                + " recid = " + K12Application.getInstance().getLoginInfo().getUser_info().getUser_id());
        // The response handler receives this fragment.
        prefStore.getWithParams(getActivity(), url, params, new OfflineMessageResponseHandler(this));
    }

    @ItemClick(R.id.mGrid)
    public void onGridItemClick(int position) {
        // The item's state is cleared before notifyDataSetChanged, so the adapter redraws that
        // cell with state 0 straight away.
        models.get(position).setState(0);
        adapter.notifyDataSetChanged();
        // Routing uses the icon's resource id, so each item's drawable identifies its feature. An
        // id with no matching case opens nothing.
        int drawableId = models.get(position).getDrawableID();
        switch (drawableId) {
            case R.mipmap.icon_banzhuren:
                HeadTeacherActivity_.intentBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_deyu:
                DeYuActMainActivity_.intent(getActivity()).start();
                break;
            case R.mipmap.icon_jiaxiao:
                HomeNoticeActivity_.intentBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_jiazhang:
                CommuncationParentActivity_.getIntentBuilder(getActivity()).start();

                break;
            case R.mipmap.icon_kaoshi:
                KaoShiIndexActivity_.intentBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_ketang:
                TeacherInclassActivity_.intent(getActivity()).start();
                break;
            case R.mipmap.icon_lianxi:
                LianXiListActivity_.createBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_nianji:
                GradeIndexActivity_.intent(getActivity()).start();
                break;
            case R.mipmap.icon_pingjia:
                PingJiaIndexActivity_.intentBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_tiyu:
                SportMainActivity_.intentBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_xiaonei:
                CommuncationActivity_.getIntentBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_xiaozhang:
                XiaoZhangIndexActivity_.intentBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_xueke:
                XueKeIndexActivity_.getIntentBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_xuexiao:
                InnerNoticeActivity_.getIntentBuilder(getActivity()).start();
                break;
            case R.mipmap.icon_zuoye:
                HomeWorkActivity_.intentBuilder(getActivity()).start();
                break;
        }
    }

    /**
     * Any exception from notifyDataSetChanged is swallowed here. This includes a null adapter when
     * refresh is called before setupAdapter has run.
     */
    public void refresh() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @AfterViews
    void setupAdapter() {
        // Runs after the views are bound, and therefore after onCreate has set models, so the
        // adapter receives the list from the arguments.
        adapter = new IndexGridAdapter(getActivity(), models);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The offline message request is sent each time the activity is created for this fragment,
        // and by then the view already exists.
        loadOfflineInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment has to come from newInstance or
        // this line throws.
        models = getArguments().getParcelableArrayList("drawable");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_grid is inflated directly. The subclass keeps this result as its root view for
        // lookups.
        return inflater.inflate(R.layout.fragment_grid, container, false);
    }
}

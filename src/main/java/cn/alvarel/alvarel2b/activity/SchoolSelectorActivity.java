package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.SchoolAdapter;
import cn.alvarel.alvarel2b.model.SchoolModel;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @ Description 学校列表Activity.
 */
@EActivity(R.layout.activity_school_selector)
public class SchoolSelectorActivity extends BaseActivity {
    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.topbar_finish)
    TextView finishView;

    @ViewById(R.id.school_select_list)
    PullToRefreshListView schoolListView;
    private ArrayList<SchoolModel> schools = new ArrayList<SchoolModel>();
    private SchoolAdapter schoolAdapter;
    int selectedIndex = 0;
    private String regionUrl;

    private SchoolModel selectedSchool;
    private String selectedSchoolName;

    {
        regionUrl= System.getProperty("k12.portal", "http://www.campus-portal.example") + "/api/region/region_hide.json";
    }


    final void loadRegions() {
        http.getTimed(this, regionUrl, new SchoolSelectorResponseHandler(this));
    }


    @ItemClick(R.id.school_select_list)
    void onItemClick(int position) {
        schoolAdapter.setSelectedPosition(position-1);
        schoolAdapter.notifyDataSetChanged();
        selectedSchool = (SchoolModel) schoolAdapter.getItem(position-1);
        if(selectedSchool.getDomain().startsWith("http://")){
            selectedSchool.setDomain(selectedSchool.getDomain());
        }else {
            selectedSchool.setDomain("http://" + selectedSchool.getDomain());
        }
        selectedSchoolName = selectedSchool.getSchool_name();

    }

    @Click(R.id.topbar_finish)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_finish:
                if(null==selectedSchool) {
                    showToast("请选择学校", Toast.LENGTH_LONG);
                    return;
                }else{
                    saveSchool(selectedSchool);
                    K12Application.getInstance().setSchool(selectedSchool);
                    K12Application.getInstance().setSessionId(selectedSchool.getDomain());
                    finish();
                }
                break;
        }
    }

    void saveSchool(SchoolModel selectedschool) {
        SharedPrefsUtils.putObject(this, getResources().getString(R.string.preference_school_key), selectedschool);
        K12Application.getInstance().setSchool(selectedschool);
    }

    void parseSchools(String response) {
        try {
            Gson gson = new GsonBuilder().create();
            SchoolListResponse result = gson.fromJson(response, SchoolListResponse.class);
            schools = result.getSchools();
            schoolAdapter.setItems(schools);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @AfterViews
    void initViews() {
        titleView.setText("学校列表");
        finishView.setVisibility(View.VISIBLE);
        schools = getIntent().getParcelableArrayListExtra("schools");
        schoolListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        schoolListView.setOnRefreshListener(new SchoolSelectorRefreshListener(this));
        if (schools == null || schools.size() == 0) {
            showToast("暂无学校可选择", Toast.LENGTH_LONG);
        }
        schoolAdapter = new SchoolAdapter(this, schools);
        schoolListView.setAdapter(schoolAdapter);
    }


}

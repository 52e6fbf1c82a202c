/*
 * Three-step region picker. initViews attaches empty province, city and district lists to their
 * views and requests the region tree, and parseResponse turns the reply into the province list on
 * the UI thread. A province tap fills the cities from its children and empties the districts, and
 * a city tap fills the districts. A district tap hands that district's schools to
 * SchoolSelectorActivity_ and closes this screen. The three lists are refilled in place and never
 * reassigned, since each adapter was built with that list object.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.DistrictAdapter;
import cn.alvarel.alvarel2b.adapter.ProvinceGridAdapter;
import cn.alvarel.alvarel2b.adapter.ProvinceGridAdapter2;
import cn.alvarel.alvarel2b.model.CityModel;
import cn.alvarel.alvarel2b.model.DistrictModel;
import cn.alvarel.alvarel2b.model.ProvinceModel;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.reponse.SchoolSelectorResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * @ Description 选择省、市、区县，再进入该区县的学校列表.
 */
@EActivity(R.layout.activity_district_selecter)
public class DistrictSelecterActivity extends BaseActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;

    @ViewById(R.id.province_grid)
    GridView provinceGrid;

    @ViewById(R.id.city_grid)
    GridView cityGrid;

    @ViewById(R.id.district_list)
    ListView districtList;

    private ArrayList<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
    private ArrayList<CityModel> cities = new ArrayList<CityModel>();
    private ArrayList<DistrictModel> districts = new ArrayList<DistrictModel>();
    private ProvinceGridAdapter provinceAdapter;
    private ProvinceGridAdapter2 cityAdapter;
    private DistrictAdapter districtAdapter;

    /**
     * The host comes from the k12.portal system property when it is set, else from the built-in
     * default, and the path is always appended.
     */
    private String regionUrl = System.getProperty("k12.portal", "http://www.campus-portal.example") + "/api/region/region_hide.json";

    @AfterViews
    void initViews() {
        titleView.setText("选择地区");
        provinceAdapter = new ProvinceGridAdapter(this, provinces);
        cityAdapter = new ProvinceGridAdapter2(this, cities);
        districtAdapter = new DistrictAdapter(this, districts);
        provinceGrid.setAdapter(provinceAdapter);
        cityGrid.setAdapter(cityAdapter);
        districtList.setAdapter(districtAdapter);
        showProgressDialog("", getResources().getString(R.string.loading));
        http.getTimed(this, regionUrl, new DistrictSelecterResponseHandler(this));
    }

    void parseResponse(byte[] bytes) {
        ResponseModel response = CommonUtils.parseResponse(this, bytes);
        // Any status other than 200 shows the server's message and leaves the lists unchanged.
        if (response.getStatus() != 200) {
            showToast(response.getMsg());
            return;
        }
        schoolSelected(fromJson(SchoolSelectorResponse.class, response.getData().toString()));
    }

    @UiThread
    void schoolSelected(SchoolSelectorResponse response) {
        provinces.clear();
        // A null list leaves the province grid empty rather than failing.
        if (response.getList() != null) {
            provinces.addAll(response.getList());
        }
        provinceAdapter.notifyDataSetChanged();
    }

    void onProvinceClick(int position) {
        provinceAdapter.setSelectedPosition(position);
        provinceAdapter.notifyDataSetChanged();
        // Example: tapping position 2 shows provinces[2]'s children as the cities. The old
        // districts belong to a city of the previous province, so they are cleared and no city
        // stays highlighted.
        showChoices(cities, provinces.get(position).getChilds());
        districts.clear();
        cityAdapter.setSelectedPosition(-1);
        cityAdapter.notifyDataSetChanged();
        districtAdapter.notifyDataSetChanged();
    }

    void onCityClick(int position) {
        cityAdapter.setSelectedPosition(position);
        cityAdapter.notifyDataSetChanged();
        showChoices(districts, cities.get(position).getChilds());
        // -1 clears the highlight, since nothing is chosen yet in the new district list.
        districtAdapter.setSelectedPosition(-1);
        districtAdapter.notifyDataSetChanged();
    }

    void onDistrictClick(int position) {
        districtAdapter.setSelectedPosition(position);
        districtAdapter.notifyDataSetChanged();
        DistrictModel district = districts.get(position);
        // A district with null or empty schools only shows a toast and keeps this screen open.
        if (district.getSchools() == null || district.getSchools().isEmpty()) {
            showToast("该地区暂无学校");
            return;
        }
        SchoolSelectorActivity_.builder(this).parcelableArrayListExtra("schools", district.getSchools()).start();
        // finish() drops this picker, so pressing back from the school list skips it.
        finish();
    }

    private <T> void showChoices(ArrayList<T> shown, ArrayList<T> choices) {
        shown.clear();
        // Null choices leave the shown list empty.
        if (choices != null) {
            shown.addAll(choices);
        }
    }

    @UiThread
    void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }
}

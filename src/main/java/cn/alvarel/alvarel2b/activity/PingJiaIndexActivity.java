/*
 * Shows the logged-in teacher's evaluation tasks as one tab per class. initViews shows a progress
 * dialog, builds the related-class URL from the saved school domain and reads the teacher and term
 * ids from the saved login. fetchClasses then requests the class list through prefStore with a
 * PingJiaIndexResponseHandler. parseResponse decodes reply text with Gson and hands it to
 * setupViewPager. That method runs on the UI thread, attaches a MViewpagetAdapter and reveals the
 * tab indicator.
 */
package cn.alvarel.alvarel2b.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragmentActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.reponse.ClassesResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pingjia_main)
public class PingJiaIndexActivity extends BaseFragmentActivity {
    @ViewById(R.id.pingjia_indicator)
    TabPageIndicator indicator;
    @ViewById(R.id.pingjia_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.topbar_title)
    TextView titleView;

    private String url;

    @UiThread
    void setupViewPager(ClassesResponse response) {
        // classes must be assigned before the adapter is attached, because the adapter reads it
        // for its page count and titles.
        classes = response.getList();
        viewPager.setAdapter(new MViewpagetAdapter(this, getSupportFragmentManager()));
        // The limit equals the class count, e.g. 5 classes gives a limit of 5, so every class page
        // stays alive and switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(classes.size());
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(viewPager);
    }

    String teacherId, termId;
    /**
     * Shared with MViewpagetAdapter, which reads the ids, the class list and type directly.
     */
    ArrayList<ClassesModel> classes;

    private int classHead = 0;

    void parseResponse(String response) {
        try {
            GsonBuilder builder = new GsonBuilder();
            // Only fields marked with @Expose are read from the JSON.
            builder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();
            ClassesResponse clsss = gson.fromJson(response, ClassesResponse.class);
            setupViewPager(clsss);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sent as the type parameter on every class page.
     */
    int type = 1;

    @AfterViews
    void initViews() {
        showProgressDialog("", getResources().getString(R.string.loading));
        titleView.setText("评价任务");
        // The indicator stays hidden until setupViewPager has classes to show.
        indicator.setVisibility(View.GONE); //默认先不显示头部
        url = CommonUtils.getSavedSchoolModel(this).getDomain() + "/layout/api/index/related_class.json?";

        // Both ids must be read before fetchClasses, which sends them as request parameters.
        teacherId = CommonUtils.getSavedLoginInfo(this).getUser_info().getTeacher_id();
        termId = CommonUtils.getSavedLoginInfo(this).getCurrent_term();
        fetchClasses();
    }

    void fetchClasses() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        params.put("current_term", termId);
        // class_head is sent as 0, because no code in this class assigns classHead.
        params.put("class_head", classHead);
        prefStore.getWithParams(this, url, params, new PingJiaIndexResponseHandler(this));
    }
}

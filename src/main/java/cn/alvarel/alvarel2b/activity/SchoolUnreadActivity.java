package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.UnreadAdapter;
import cn.alvarel.alvarel2b.model.UnReadModel;
import cn.alvarel.alvarel2b.reponse.UnreadResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_school_unread)
public class SchoolUnreadActivity extends BaseActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.school_unread_gridview)
    GridView unreadGridView;

    private Intent intent;
    private ArrayList<UnReadModel> unreadTeachers = new ArrayList<UnReadModel>();

    private String unreadUrl;


    {
        unreadUrl = K12Application.getInstance().getSessionId()+"/noticet/api/noticet/unread_teachers.json?nt_id=%1$S";
    }

    private String noticeId;

    private void loadUnreadTeachers() {
        String url = String.format(unreadUrl, noticeId);
        http.getSigned(this, url, new SchoolUnreadResponseHandler(this));
    }

    @UiThread
    void showUnreadTeachers(UnreadResponse result) {
        unreadTeachers = result.getUnread_teachers();
        UnreadAdapter unreadAdapter = new UnreadAdapter(this, unreadTeachers);
        unreadGridView.setAdapter(unreadAdapter);
    }

    @AfterViews
    void initViews() {
        intent = getIntent();
        noticeId = intent.getStringExtra("noticeId");
        showProgressDialog("", getResources().getString(R.string.loading));
        titleView.setText(R.string.unread_people);
        loadUnreadTeachers();
    }

    void parseResponse(byte[] bytes) {
        try {
            if (bytes != null) {
                String data = new String(bytes);
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = gsonBuilder.create();
                UnreadResponse result = gson.fromJson(data, UnreadResponse.class);
                showUnreadTeachers(result);
            } else {
                Toast.makeText(this, R.string.error_msg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_msg, Toast.LENGTH_LONG).show();
        }
    }

}

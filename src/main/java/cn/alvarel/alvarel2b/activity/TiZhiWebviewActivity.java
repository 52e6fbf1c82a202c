/*
 * Shows one student's physical exam item detail in a ProgressWebView. initViews reads the student
 * id, name, item grade id and item score id from the launching intent and puts the name in the
 * title. It then requests the detail through a signed GET, whose handler is given this activity.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ProgressWebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tizhi_webview)
public class TiZhiWebviewActivity extends BaseActivity{

    private String studentId;
    private String studentName;
    private String itemGradeId;
    private String itemScoreId;
    @ViewById(R.id.webview)ProgressWebView webView;
    @ViewById(R.id.topbar_title)TextView titleView;

    /**
     * Built when the instance is created. The arguments fill %1$s item grade, %2$s item score and
     * %3$s student; for example 7, 3 and 12 give item_grade_id=7&item_score_id=3&student_id=12.
     */
    private String detailUrlFormat = K12Application.getInstance().getSessionId()+"/physical/api/exam/detail_html.json?item_grade_id=%1$s&item_score_id=%2$s&student_id=%3$s";

    @AfterViews
    void initViews(){
        showProgressDialog("", getResources().getString(R.string.loading));
        Intent intent = getIntent();
        studentId = intent.getStringExtra("studentId");
        studentName = intent.getStringExtra("studentName");
        itemGradeId = intent.getStringExtra("itemGradeId");
        itemScoreId = intent.getStringExtra("itemScoreId");
        titleView.setText(studentName);
        loadDetailHtml();
    }

    void loadDetailHtml(){
        // The argument order must match the positional indexes in detailUrlFormat, not the order
        // of the fields.
        String detailUrl = String.format(detailUrlFormat,itemGradeId,itemScoreId,studentId);
        http.getSigned(this, detailUrl,new TiZhiWebviewResponseHandler(this) );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web view's history first; the activity sees it only when there is no page
        // left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Shows the about screen: once views are bound, it titles the top bar and fills the version label
 * with the app's version name, followed by the version code in parentheses.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {


    @ViewById(R.id.topbar_title)
    TextView topbarTitle;
    @ViewById(R.id.banben_num)
    TextView versionView;

    @AfterViews
    void initViews(){
        //设置标题
        topbarTitle.setText("版本信息");
        // Example: version name 1.2.0 and version code 12 display as 1.2.0(12).
        versionView.setText(CommonUtils.getAppVersionName(getApplicationContext()) + "(" + CommonUtils.getAppVersionCode(getApplicationContext()) + ")");
    }


}

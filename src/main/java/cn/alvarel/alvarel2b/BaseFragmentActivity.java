/*
 * Base activity that gives subclasses an HTTP client, a cookie store, the shared image loader and
 * helpers for server replies, dialogs, toasts and navigation. onCreate calls initComponents, which
 * sets up cookies and the "K12AV" header and pushes the activity onto K12Application's activity
 * stack. onDestroy removes it from that stack. Back navigation cancels every request on this
 * activity's ApiClient. Launches made through the three-argument startActivityForResult get a
 * slide transition.
 */
package cn.alvarel.alvarel2b;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ApiClient;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.json.JSONObject;

@EActivity
public class BaseFragmentActivity extends FragmentActivity {

    public ApiClient prefStore = new ApiClient();
    public ProgressDialog progressDialog;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public PersistentCookieStore cookieStore;

    /**
     * Same contract as in BaseFragment: the text of a non-empty "data" object when status is
     * "200", otherwise the string "false", including on parse errors or null input.
     */
    public String parseResponse(byte[] data) {
        try {
            String result = "false";
            String resultString = new String(data);
            CommonUtils.logWithTag("--------", "resultString = " + resultString);

            JSONObject jsonObject = new JSONObject(resultString);
            if ("200".equals(jsonObject.optString("status"))) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData != null && !"{}".equals(jsonData.toString()) && !"".equals(jsonData.toString())) {
                    result = jsonData.toString();
                } else {
                    result = "false";
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "false";
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The Bundle is optional; when it is null the Intent carries no extras.
     */
    protected void openActivityForResult(Class<?> classz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void openActivity(Class<?> classz, Bundle bundle) {
        Intent intent = new Intent(this, classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @UiThread
    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    /**
     * Dismisses any earlier dialog before replacing the field. The dialog is then made cancelable
     * by back press but not by a tap outside.
     */
    public void showProgressDialog(String title, String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(this, title, message, true, false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * @return true表示成功，false 表示失败
     */
    public String parseStatus(byte[] data) {
        try {
            String resultString = new String(data);
            JSONObject jsonObject = new JSONObject(resultString);
            return "200".equals(jsonObject.optString("status")) ? "true" : "false";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "false";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponents();
    }

    /**
     * Runs from onCreate after super.onCreate. A subclass that overrides it must call super, or it
     * gets no cookie store, no header and no entry in the application's activity stack.
     */
    protected void initComponents() {
        cookieStore = new PersistentCookieStore(this);
        prefStore.addHeader("K12AV", "v2");
        K12Application.getInstance().addActivity(this);
    }

    /**
     * 两个页面跳转（退出此页面）
     */
    protected void openActivityAndFinish(Class<?> classz, Bundle bundle) {
        Intent intent = new Intent(this, classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The transition is applied after the launch, so every caller of this overload gets the
        // slide animation.
        super.startActivityForResult(intent, requestCode, options);
        this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Pending requests are cancelled before the activity leaves, so their callbacks do not
        // reach a closing screen.
        prefStore.cancelAll();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the stack before the platform teardown. removeActivity also
        // calls finish(), which has no further effect on an activity that is already being
        // destroyed.
        K12Application.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}

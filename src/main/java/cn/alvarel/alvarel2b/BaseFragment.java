/*
 * Base fragment that gives subclasses an HTTP client, a cookie store, the shared image loader and
 * helpers for server replies, dialogs, toasts and navigation. onCreate must run before requests
 * are made, because it builds the cookie store from the host activity and adds the "K12AV" header
 * to this fragment's own ApiClient. Replies are checked by parseResponse or parseStatus, which
 * report failure as the string "false" rather than throwing. Resume and pause report page start
 * and end to MobclickAgent.
 */
package cn.alvarel.alvarel2b;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ApiClient;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EFragment;
import org.json.JSONObject;

@EFragment
public class BaseFragment extends Fragment {
    public ProgressDialog progressDialog;
    /**
     * Each fragment gets its own ApiClient, so the header added in onCreate applies only to
     * requests sent through this instance.
     */
    public ApiClient prefStore = new ApiClient();
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public PersistentCookieStore cookieStore;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cookieStore = new PersistentCookieStore(getActivity());
        prefStore.addHeader("K12AV", "v2");
    }

    public <T> T fromJson(Class<T> classOfT, String json) {
        GsonBuilder mGson = new GsonBuilder();
        mGson.excludeFieldsWithoutExposeAnnotation();
        T data = mGson.create().fromJson(json, classOfT);
        return data;
    }

    /**
     * Returns the "data" object's JSON text only when "status" reads "200" and "data" is a
     * non-empty object. For example, {"status":"200","data":{"id":1}} gives {"id":1}, while
     * {"status":"200","data":{}}, a missing "data" or status "500" gives "false". A null array or
     * unparsable JSON is caught and also gives "false". optString also turns a numeric 200 into
     * "200".
     */
    public String parseResponse(byte[] data) {
        try {
            String result = "false";
            String resultString = new String(data);
            CommonUtils.logWithTag("----", "resultString = " + resultString);

            JSONObject jsonObject = new JSONObject(resultString);
            if ("200".equals(jsonObject.optString("status"))) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                CommonUtils.logWithTag("-----", "data = " + jsonData);
                if (jsonData != null && !"".equals(jsonData.toString()) && !"{}".equals(jsonData.toString())) {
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

    public void openActivity(Class<?> classz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }

    /**
     * Returns quietly when the fragment is detached, since the toast needs a Context.
     */
    public void showToast(String message, int duration) {
        if (getActivity() == null) {
            return ;
        }

        Toast.makeText(getActivity(), message, duration).show();
    }

    /**
     * Any earlier dialog is dismissed first, so at most one stays on screen through this field.
     * show() is called non-cancelable, and the next line then makes it cancelable by back press,
     * though still not by a tap outside.
     */
    public void showProgressDialog(String title, String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(getActivity(), title, message, true, false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * @return true表示成功，false 表示失败
     */
    public String parseStatus(byte[] data) {
        // Returns the strings "true" or "false", not a boolean. Any parse failure or null input
        // gives "false".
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
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Plays the slide animation after the launch. getActivity() must not be null here, or this
        // line throws.
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the package name, so every fragment reports under the same page.
        MobclickAgent.onPageStart(getActivity().getPackageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getPackageName());
    }
}

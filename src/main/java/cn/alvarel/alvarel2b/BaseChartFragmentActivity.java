/*
 * Base class for FragmentActivity screens. It holds the same HTTP client, cookie store, progress
 * dialog and image loader as BaseActivity and has its JSON parsing, dialog and toast helpers. Here
 * init is marked @AfterViews, so BaseChartFragmentActivity_ runs it after setContentView rather
 * than in onCreate, and the activity is not registered with K12Application. Back cancels the
 * requests on http first, and pause and resume are reported to the analytics agent.
 */
package cn.alvarel.alvarel2b;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ApiClient;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.json.JSONObject;

@EActivity
public class BaseChartFragmentActivity extends FragmentActivity {

	public PersistentCookieStore	cookieStore;
	public ApiClient		http		= new ApiClient();
	public ProgressDialog	progressDialog;
	public ImageLoader		imageLoader	= ImageLoader.getInstance();

	/**
	 * Returns the data object as a JSON string, or the literal "false" on bad JSON, a status other
	 * than "200", or a data value that is absent, empty or not an object. Example:
	 * {"status":"200","data":[1]} gives "false" because optJSONObject returns null for an array.
	 */
	public String parseData(byte[] responseBody) {
		String dataJsonStr = "false";
		try {
			String resultString = new String(responseBody);
			CommonUtils.logWithTag("--------", "resultString = " + resultString);
			JSONObject resultObj = new JSONObject(resultString);
			String status = resultObj.optString("status");
			if ("200".equals(status)) {
				JSONObject dataObj = resultObj.optJSONObject("data");
				if (dataObj != null && !"{}".equals(dataObj.toString()) && !"".equals(dataObj.toString())) {
					dataJsonStr = dataObj.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJsonStr;
	}


	public void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@UiThread
	public void showToast(String msg, int duration) {
		Toast.makeText(this, msg, duration).show();
	}

	/**
	 * Replaces any dialog still showing. Unlike BaseActivity, it leaves touch-outside cancelling
	 * as ProgressDialog sets it.
	 */
	public void showProgressDialog(String title, String msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = ProgressDialog.show(this, title, msg, true, false);
		progressDialog.setCancelable(true);
	}

	/**
	 * Runs only after the subclass's setContentView, so cookieStore stays null until then and must
	 * not be used before that point.
	 */
	@AfterViews
	protected void init() {
		cookieStore = new PersistentCookieStore(this);
		http.addHeader("", "");
	}

	public void backClick(View view) {
		this.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Cancels all requests on http before the usual back handling.
		http.cancelAll();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Only delegates; there is nothing to unregister because init never registered with
		// K12Application.
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}

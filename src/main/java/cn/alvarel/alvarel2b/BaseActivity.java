/*
 * Base screen class that the app's activities extend. It holds an HTTP client, a persistent cookie
 * store, a progress dialog and the shared image loader, and offers helpers to parse server JSON,
 * launch other screens and show toasts or loading dialogs. onCreate calls init, which builds the
 * cookie store and registers the activity with K12Application; onDestroy removes it again, so the
 * two stay paired. Pressing back cancels the requests on http before the usual back handling, and
 * onPause and onResume report to the analytics agent. The @UiThread methods are moved onto the
 * main thread by the BaseActivity_ subclass.
 */
package cn.alvarel.alvarel2b;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ApiClient;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.json.JSONObject;

@EActivity
public class BaseActivity extends Activity {

	public PersistentCookieStore	cookieStore;
	public ApiClient		http		= new ApiClient();
	public ProgressDialog	progressDialog;
	public ImageLoader		imageLoader	= ImageLoader.getInstance();
	public <T> T fromJson(Class<T> clazz, String jsonStr) {
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		return builder.create().fromJson(jsonStr, clazz);
	}

	/**
	 * Returns the "data" object as a JSON string. It returns the literal string "false" when the
	 * body is not JSON, status is not "200", or data is missing, not an object or empty, so the
	 * result is never null. Example: {"status":"200","data":{"id":1}} gives {"id":1}, while
	 * {"status":"200","data":{}} gives "false".
	 */
	public String parseData(byte[] responseBody) {
		String dataJsonStr = "false";
		try {
			// Uses the platform default charset. A null body throws here and ends in the catch,
			// which yields "false".
			String resultString = new String(responseBody);
			CommonUtils.logWithTag("--------", "resultString = " + resultString);
			JSONObject resultObj = new JSONObject(resultString);
			// optString returns "" when status is absent and turns a numeric 200 into "200", so
			// both the text and the number form pass.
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
		if (progressDialog!=null) {
			progressDialog.dismiss();
		}
		
	}
	protected void launch(Intent intent) {
		startActivity(intent); 
	}

	protected void launchForResult(Class<?> cls,
			int requestCode, Bundle extras) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivityForResult(intent, requestCode);
	}

	public void launchWithExtras(Class<?> cls,
			Bundle extras) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	@UiThread
	public void showLoading(String msg) {
		showProgressDialog("", msg);
	}

	@UiThread
	public void showToast(String msg, int duration) {
		Toast.makeText(this, msg, duration).show();
	}
	
	/**
	 * Dismisses any dialog still showing before it creates the next one, so progressDialog refers
	 * to at most one open dialog. show makes the dialog indeterminate and non-cancelable, then the
	 * next line lets the back key cancel it, while touches outside still do not.
	 */
	public void showProgressDialog(String title, String msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = ProgressDialog.show(this, title, msg, true, false);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Like parseData, but it checks only the status. It returns "true" when status equals "200"
	 * and "false" otherwise, including for unparsable input.
	 */
	public String parseStatus(byte[] responseBody) {
		String dataJsonStr = "false";
		try {
			String resultString = new String(responseBody);
			JSONObject resultObj = new JSONObject(resultString);
			String status = resultObj.optString("status");
			if ("200".equals(status)) {
				// 只是解析状态
				dataJsonStr = "true";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJsonStr;
	}

	
	/**
	 * Runs from onCreate, so cookieStore is ready and the activity is registered before any
	 * subclass code that follows super.onCreate.
	 */
	protected void init() {
		cookieStore = new PersistentCookieStore(this);
		http.addHeader("", "");
		K12Application.getInstance().addActivity(this);
	}

	protected void launchAndFinish(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
		this.finish();
	}

	public void backClick(View view) {
		this.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Cancels all requests on http before the activity handles back as usual.
		http.cancelAll();
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	@Override
	protected void onDestroy() {
		// Undoes the registration made in init before teardown.
		K12Application.getInstance().removeActivity(this);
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

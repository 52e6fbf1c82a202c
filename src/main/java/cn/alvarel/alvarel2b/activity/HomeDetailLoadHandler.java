/*
 * Handles the result of the notice detail request for HomeDetailActivity. parseData screens the
 * body, and any result other than the string "false" is re-encoded and handed to parseDetail. Each
 * outcome dismisses the loading dialog, and each failure path shows the shared error_msg toast.
 */
package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

/**
 * Handles the response of the notice detail request.
 */
class HomeDetailLoadHandler extends ResultCallback {
    final HomeDetailActivity activity;

    HomeDetailLoadHandler(HomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String isSuccess = activity.parseData(responseBody);

        // Only the exact string "false" counts as failure. Any other value goes into the try, and
        // that includes null: a null would throw on getBytes and end in the error toast.
        if (!"false".equals(isSuccess)) {
            try {
                activity.parseDetail(isSuccess.getBytes());

            } catch (Exception e) {
                // Any exception raised by parseDetail also ends here, so a malformed detail looks
                // the same to the user as a failed request.
                activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
                e.printStackTrace();
            } finally {
                // The dialog is closed here whether parseDetail returns or throws.
                activity.dismissDialog();
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
            activity.dismissDialog();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showToast(activity.getResources().getString(R.string.error_msg), Toast.LENGTH_SHORT);
        activity.dismissDialog();
    }
}

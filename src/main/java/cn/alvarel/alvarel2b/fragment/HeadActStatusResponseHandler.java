/*
 * Handles the reply to the fragment's status request. The body goes through the fragment's
 * parseResponse, and any result except the string "false" is turned back into bytes and passed to
 * parseStatus2. A "false" result or a network failure ends in a long toast, shown only while
 * getActivity is non-null.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HeadActStatusResponseHandler extends ResultCallback {
    final HeadActStatusFragment fragment;

    HeadActStatusResponseHandler(HeadActStatusFragment headActStatusFragment) {
        fragment = headActStatusFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        String responseJs = fragment.parseResponse(bytes);
        if (!"false".equals(responseJs)) {
            fragment.parseStatus2(responseJs.getBytes());
        } else if (fragment.getActivity() != null) {
            fragment.showToast(fragment.getActivity().getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showToast(fragment.getActivity().getResources().getString(R.string.message_net_error), Toast.LENGTH_LONG);
    }
}

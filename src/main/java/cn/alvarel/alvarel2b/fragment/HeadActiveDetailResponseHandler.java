/*
 * Handles the reply to the fragment's detail request. parseResponse extracts the payload, and
 * anything except "false" is re-encoded with the default charset and passed to parseDetail. A
 * "false" payload shows the no-data toast and a network failure shows the network-error toast,
 * each only while the fragment still has an activity.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HeadActiveDetailResponseHandler extends ResultCallback {
    final HeadActiveDetailFragment fragment;

    HeadActiveDetailResponseHandler(HeadActiveDetailFragment headActiveDetailFragment) {
        fragment = headActiveDetailFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        String responseJs = fragment.parseResponse(bytes);
        if (!"false".equals(responseJs)) {
            fragment.parseDetail(responseJs.getBytes());
        } else if (fragment.getActivity() != null) {
            fragment.showToast(fragment.getActivity().getResources().getString(R.string.no_data_error), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (fragment.getActivity() != null) {
            fragment.showToast(fragment.getActivity().getResources().getString(R.string.message_net_error), Toast.LENGTH_LONG);
        }
    }
}

/*
 * Handles each class list reply for the page value given at construction, closing the refresh
 * indicator first on both paths. A payload other than "false" goes to the two-argument
 * parseResponse with that page. Otherwise, and on failure, showError runs on the first load and a
 * long toast runs afterwards.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;

class HeadKeTangResponseHandler extends ResultCallback {
    final HeadKeTangFragment fragment;
    final int page;

    HeadKeTangResponseHandler(HeadKeTangFragment headKeTangFragment, int i) {
        fragment = headKeTangFragment;
        page = i;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        fragment.listView.onRefreshComplete();
        String s = fragment.parseResponse(bytes);
        if (!"false".equals(s)) {
            fragment.parseResponse(s.getBytes(), page);
        } else {
            if (fragment.firstLoad) {
                fragment.showError("暂无数据");
                fragment.firstLoad = false;
            } else {
                fragment.showToast("暂无数据", Toast.LENGTH_LONG);
            }
            // roll back the offset advanced for this load-more request
            if (fragment.loadingMore) {
                fragment.perPage = fragment.perPage - 8;
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        fragment.listView.onRefreshComplete();
        // Only the failure path hides the progress dialog.
        fragment.hideProgressDialog();
        // Taking 8 back lets the next pull-up retry the same offset: 16 drops to 8, and the next
        // pull-up raises it to 16 again.
        if (fragment.loadingMore) {
            fragment.perPage = fragment.perPage - 8;
        }
        if (fragment.firstLoad) {
            fragment.showError("请求失败");
            fragment.firstLoad = false;
        } else {
            fragment.showToast("请求失败", Toast.LENGTH_LONG);
        }
    }
}

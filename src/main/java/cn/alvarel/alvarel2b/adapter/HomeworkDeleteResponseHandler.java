/*
 * Handles the server reply to a homework delete. A body status of 200 shows a success toast,
 * removes the deleted item from the shared groups list, drops its group if that leaves it empty,
 * and refreshes the list. Any other status, or a network failure, shows a retry toast and leaves
 * the data alone.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.Toast;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HomeworkDeleteResponseHandler extends ResultCallback {
    final HomeworkExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;
    private final Object group;
    private final Object child;

    HomeworkDeleteResponseHandler(HomeworkExpandableAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        // Captured when the request is built, since positions can shift before the reply arrives.
        this.group = adapter.groups.get(groupPosition);
        this.child = adapter.groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] data) {
        // Success is judged by the status parsed from the body, not by the HTTP statusCode.
        if (CommonUtils.parseResponseWithData(adapter.context, data).getStatus() == 200) {
            Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_LONG).show();
            // Looks up the item captured at click time, so an earlier change to the list does not
            // shift which item is removed.
            int currentGroup = adapter.groups.indexOf(group);
            if (currentGroup >= 0 && adapter.groups.get(currentGroup).getList().remove(child)) {
                // An empty group is removed so that no date header remains without children.
                if (adapter.groups.get(currentGroup).getList().size() == 0) {
                    adapter.groups.remove(currentGroup);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(adapter.context, "删除失败，请再试一次", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        Toast.makeText(adapter.context, "删除失败，请再试一次", Toast.LENGTH_LONG).show();
    }
}

/*
 * Applies the outcome of a confirmed toggle: on success it flips the comment at the stored
 * position between status 1 and 0 and redraws the list, and on failure it shows a long toast
 * asking the user to retry.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.Toast;

import cn.alvarel.alvarel2b.fragment.ResultCallback;

class ToggleResultCallback implements ResultCallback {
    final ToggleConfirmListener parent;

    ToggleResultCallback(ToggleConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            // The new status comes from the comment captured at bind time: status 1 becomes 0, and
            // any other value becomes 1.
            if (parent.parent.comment.getStatus() == 1) {
                parent.parent.adapter.comments.get(parent.parent.position).setStatus(0);
            } else {
                parent.parent.adapter.comments.get(parent.parent.position).setStatus(1);
            }
            parent.parent.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(parent.parent.adapter.context, "提交失败，请重新试一次", Toast.LENGTH_LONG).show();
        }
    }
}

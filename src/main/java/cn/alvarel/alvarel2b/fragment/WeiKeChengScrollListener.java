/*
 * Passes switch changes to the fragment's updateShowStatus, with 1 when enabled and 0 when
 * disabled. This happens only while fragment.isResumed is false, a flag that
 * WeiKeChengInfoResponseHandler clears after applying the loaded state.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.widget.CommentSwitchListener;

/**
 * 开关回调
 *
 */
class WeiKeChengScrollListener implements CommentSwitchListener {
    final My_WeiKeChengListFragment fragment;

    WeiKeChengScrollListener(My_WeiKeChengListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentsEnabled() {
        if (!fragment.isResumed) {
            fragment.updateShowStatus(1);
        }
    }

    @Override
    public void onCommentsDisabled() {
        if (!fragment.isResumed) {
            fragment.updateShowStatus(0);
        }
    }
}

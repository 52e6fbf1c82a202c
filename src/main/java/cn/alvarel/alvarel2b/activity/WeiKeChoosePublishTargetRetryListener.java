/*
 * Retries loading for WeiKe_ChoosePublishTargetActivity by calling loadData with the fixed
 * argument 200 whenever the widget requests more.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.widget.OnRetryCallback;

class WeiKeChoosePublishTargetRetryListener
    implements OnRetryCallback
{

    final WeiKe_ChoosePublishTargetActivity activity;

    WeiKeChoosePublishTargetRetryListener(WeiKe_ChoosePublishTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadData(200);
    }

}

/*
 * Closes the pull-to-refresh indicator on each reply, logs the payload under the course id, and
 * passes any payload other than "false" to parseHomework as bytes. An empty reply ("暂无数据", no
 * data) or a failed one ("请求失败", request failed) reaches showError only while firstLoad is set.
 * firstLoad is then cleared, so the message appears once until something sets it again.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import org.apache.http.Header;

class HeadHomeworkResponseHandler extends ResultCallback {
    final HeadHomeworkFragment fragment;

    HeadHomeworkResponseHandler(HeadHomeworkFragment headHomeworkFragment) {
        fragment = headHomeworkFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        fragment.listView.onRefreshComplete();
        String s = fragment.parseResponse(bytes);
        CommonUtils.logWithTag("homework", fragment.courseId + "=" + s);
        if (!"false".equals(s)) {
            fragment.parseHomework(s.getBytes());
        } else if (fragment.firstLoad) {
            fragment.showError("暂无数据");
            fragment.firstLoad = false;
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        fragment.listView.onRefreshComplete();
        if (fragment.firstLoad) {
            fragment.showError("请求失败");
            fragment.firstLoad = false;
        }
    }
}

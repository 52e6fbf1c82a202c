/*
 * Click listener whose only action is to call the fragment's openFullScreen, on any click of the
 * view it is attached to.
 */
package cn.alvarel.alvarel2b.fragment;

import android.view.View;

/**
 * 判断是否显示全屏
 * 
 */
class LineChartClickListener implements View.OnClickListener {
    final LineChartFragment_ fragment;

    LineChartClickListener(LineChartFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openFullScreen();
    }
}

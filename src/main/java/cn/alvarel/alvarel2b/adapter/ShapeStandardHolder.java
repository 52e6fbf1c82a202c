package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

/**
 * 体型标准Holder
 */
class ShapeStandardHolder {

    /**
     * 分数显示View
     */
    TextView scoreView;
    /**
     * 标准当前等级显示
     */
    TextView levelView;
    /**
     * 等级分数描述
     */
    TextView descView;
}

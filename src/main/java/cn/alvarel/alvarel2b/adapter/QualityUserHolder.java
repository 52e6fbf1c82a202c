package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 体质Holder
 */
class QualityUserHolder {

    /**
     * 学号View
     */
    TextView stuNoView;
    /**
     * 名字View
     */
    TextView stuNameView;
    /**
     * 分数文字
     */
    TextView scoreTextView;
    /**
     * 分数
     */
    TextView scoreView;
    /**
     * 阶段
     */
    TextView stageView;
    /**
     * 分数layout
     */
    LinearLayout scoreLayout;
}

package cn.alvarel.alvarel2b.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 体型ViewHolder
 */
class ShapeUserHolder {

    /**
     * 学号View
     */
    TextView stuNoView;
    /**
     * 名字View
     */
    TextView stuNameView;
    /**
     * 身高体重View
     */
    TextView sgtzView;
    /**
     * BMI View
     */
    TextView bmiView;
    /**
     * 分数
     */
    TextView scoreLevelView;
    /**
     * 分数状态
     */
    TextView scoreLevel2View;
    /**
     * 分数及分数状态父View
     */
    LinearLayout countLevelLayout;
}

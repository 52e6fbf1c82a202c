/*
 * Holds the views of one exercise row. They are found once in the constructor from the inflated
 * row, so that bindView can refill them without further lookups.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.PercentView;
import cn.alvarel.alvarel2b.widget.StateTextView;

class LianXianViewHolder {
    final ExerciseListAdapter adapter;
    /**
     * These public text fields are filled by ExerciseListAdapter.bindView, and the three count
     * views show have_read, have_done and un_submit.
     */
    public TextView publishTimeView, contentView, aroundTimeView, userView, hasReviewedView, notReviewedView, notSubmittedView;
    public StateTextView statusView; // 开始 进行中 结束
    public PercentView percentView; // 百分比

    /**
     * The view must be the inflated item_lianxi_list row, because the casts assume that each id
     * there has the matching widget type.
     */
    public LianXianViewHolder(ExerciseListAdapter adapter, View view) {
        this.adapter = adapter;
        publishTimeView = (TextView) view.findViewById(R.id.lianxi_item_publish_time_value); // 发布时间
        statusView = (StateTextView) view.findViewById(R.id.lianxi_item_publish_time_status);
        contentView = (TextView) view.findViewById(R.id.lianxi_item_publish_content);// 内容
        aroundTimeView = (TextView) view.findViewById(R.id.lianxi_item_publish_aroundtime);
        userView = (TextView) view.findViewById(R.id.lianxi_item_publish_user);
        hasReviewedView = (TextView) view.findViewById(R.id.lianxi_item_publish_has_piyue);
        notReviewedView = (TextView) view.findViewById(R.id.lianxi_item_publish_not_piyue);
        notSubmittedView = (TextView) view.findViewById(R.id.lianxi_item_publish_not_commit);
        percentView = (PercentView) view.findViewById(R.id.lianxi_item_publish_percentview);

    }

}

/*
 * Holds one row's views, found by id from the given row view in the constructor, so
 * LianxiListAdapter can refill them without repeated lookups. The view must be inflated from a
 * layout that defines the lianxi_item_publish ids. Any id missing from the layout leaves the
 * matching field null. Passing a null view throws NullPointerException.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.PercentView;
import cn.alvarel.alvarel2b.widget.StateTextView;

class LianxiHolder {
    public StateTextView publishTimeStatus;
    public TextView publishTime;
    public TextView content;
    public TextView aroundTime;
    public TextView user;
    public TextView hasPiyue;
    public TextView notPiyue;
    public TextView notCommit;
    public PercentView percentView;

    final LianxiListAdapter adapter;

    public LianxiHolder(LianxiListAdapter adapter, View view) {
        this.adapter = adapter;
        publishTime = (TextView) view.findViewById(R.id.lianxi_item_publish_time_value);
        publishTimeStatus = (StateTextView) view.findViewById(R.id.lianxi_item_publish_time_status);
        content = (TextView) view.findViewById(R.id.lianxi_item_publish_content);
        aroundTime = (TextView) view.findViewById(R.id.lianxi_item_publish_aroundtime);
        user = (TextView) view.findViewById(R.id.lianxi_item_publish_user);
        hasPiyue = (TextView) view.findViewById(R.id.lianxi_item_publish_has_piyue);
        notPiyue = (TextView) view.findViewById(R.id.lianxi_item_publish_not_piyue);
        notCommit = (TextView) view.findViewById(R.id.lianxi_item_publish_not_commit);
        percentView = (PercentView) view.findViewById(R.id.lianxi_item_publish_percentview);
    }
}

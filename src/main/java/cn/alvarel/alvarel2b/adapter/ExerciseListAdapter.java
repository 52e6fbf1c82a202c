/*
 * Shows one row per exercise with its content, formatted create time, a start~end range, the
 * teacher name, three counts with a percent bar, and a status label. getView inflates a row and
 * its LianXianViewHolder only when there is no recycled view. bindView then refills the holder's
 * fields from the entry at that position.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.reponse.LianXianListResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 老师查看历次练习列表
 */
public class ExerciseListAdapter extends BaseListAdapter<LianXianListResponse.ListEntity> {

    public ExerciseListAdapter(Context context, ArrayList<LianXianListResponse.ListEntity> items) {
        super(context, items);
    }

    private void bindView(LianXianListResponse.ListEntity item, LianXianViewHolder holder) {
        holder.contentView.setText(item.getContent());
        holder.publishTimeView.setText(CommonUtils.formatTimestampDateTime(item.getCreate_time()));
        // Start and end are formatted separately and joined with "~" into one range string.
        holder.aroundTimeView.setText(CommonUtils.formatTimestampDateTime(item.getStart_time()) + "~" + CommonUtils.formatTimestampDateTime(item.getEnd_time()));
        // The labels pair have_read with 已批阅, have_done with 未批阅 and un_submit with 未提交.
        holder.hasReviewedView.setText("已批阅" + item.getHave_read());// 批阅
        holder.notReviewedView.setText("未批阅" + item.getHave_done());//未批阅
        holder.notSubmittedView.setText("未提交" + item.getUn_submit());// 未提交
        holder.userView.setText(item.getTeacher_name());
        // The three counts are passed as strings, each with one color in the same order as the
        // labels above, so index 0 of both arrays belongs together.
        holder.percentView.setData(new String[]{item.getHave_read() + "", item.getHave_done() + "", item.getUn_submit() + ""},
                new String[]{"#7ED321", "#F7A35C", "#dbdbdb"});
        // Status 0, 1 and 2 set the text and color; any other value leaves the recycled row's
        // previous status showing.
        switch (item.getStatus()) {
            case 0:
                holder.statusView.setText("未开始");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.unvalued));
                break;
            case 1:
                holder.statusView.setText("进行中");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.criticize));
                break;
            case 2:
                holder.statusView.setText("已结束");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.gray_3));
                break;
            default:
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LianXianViewHolder holder;

        // The holder finds all its views in its constructor, so lookups happen only for a newly
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lianxi_list, parent, false);
            holder = new LianXianViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (LianXianViewHolder) convertView.getTag();
        }

        bindView(items.get(position), holder);

        return convertView;
    }

}

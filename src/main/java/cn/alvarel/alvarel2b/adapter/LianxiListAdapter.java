/*
 * Lists practice assignments: getView inflates a row once, builds a LianxiHolder from it and keeps
 * the holder as the row's tag. fillItem then writes the entry's content, times, counts, teacher
 * and status into those views. The three counts also feed the holder's percent view as one
 * coloured bar.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.BeiKeZuZhangPractiseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.ArrayList;

public class LianxiListAdapter extends BaseListAdapter<BeiKeZuZhangPractiseModel.ListEntity> {

    public LianxiListAdapter(Context context, ArrayList<BeiKeZuZhangPractiseModel.ListEntity> listInfo) {
        super(context, listInfo);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LianxiHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lianxi_list, parent, false);
            holder = new LianxiHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (LianxiHolder) convertView.getTag();
        }

        BeiKeZuZhangPractiseModel.ListEntity info = items.get(position);

        fillItem(info, holder);

        return convertView;
    }

    private void fillItem(BeiKeZuZhangPractiseModel.ListEntity info, LianxiHolder holder) {

        //内容
        holder.content.setText(info.getContent());
        //发布时间
        holder.publishTime.setText(CommonUtils.formatTimestampDateTime(info.getCreate_time()));
        //时间段
        holder.aroundTime.setText(CommonUtils.formatTimestampDateTime(info.getStart_time()) + "~" + CommonUtils.formatTimestampDateTime(info.getEnd_time()));

        holder.hasPiyue.setText("已批阅" + info.getHave_read());

        // The second label shows the have_done count, which is also the middle value given to the
        // percent view.
        int done = info.getHave_done();
        holder.notPiyue.setText("未批阅" + done);

        holder.notCommit.setText("未提交" + info.getUn_submit());

        holder.user.setText(info.getTeacher_name());

        // Values and colours are paired by index: have_read in green, have_done in orange and
        // un_submit in grey, with each count passed as a string.
        holder.percentView.setData(new String[]{info.getHave_read() + "", done + "", info.getUn_submit() + ""}, new String[]{"#7ED321", "#F7A35C", "#dbdbdb"});

        // Status 0, 1 and 2 each set both the text and the colour. Any other value leaves what a
        // recycled row showed before.
        switch (info.getStatus()) {
            case 0:
                holder.publishTimeStatus.setText("未开始");
                holder.publishTimeStatus.setTextColor(context.getResources().getColor(R.color.unvalued));
                break;
            case 1:
                holder.publishTimeStatus.setText("进行中");
                holder.publishTimeStatus.setTextColor(context.getResources().getColor(R.color.criticize));
                break;
            case 2:
                holder.publishTimeStatus.setText("已结束");
                holder.publishTimeStatus.setTextColor(context.getResources().getColor(R.color.gray_3));
                break;
        }


    }
}

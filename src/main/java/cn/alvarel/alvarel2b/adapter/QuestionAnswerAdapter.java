/*
 * Shows each QuestionAnswerModel as a row with its number and two options, highlighting rightTv
 * when the answer is "1" and wrongTv otherwise. Taps go through RightClickListener or
 * WrongClickListener, which report the row position to the listeners set via setRightListener and
 * setWrongListener. The adapter itself never changes the model.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.QuestionAnswerModel;

import java.util.ArrayList;

public class QuestionAnswerAdapter extends BaseListAdapter<QuestionAnswerModel> {
    /**
     * Package-visible so the click listener classes can read them. Both must be set before any
     * tap, because those classes call them without a null check.
     */
    OnRightClickListener rightListener;
    OnWrongClickListener wrongListener;

    public void setRightListener(OnRightClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setWrongListener(OnWrongClickListener wrongListener) {
        this.wrongListener = wrongListener;
    }

    public QuestionAnswerAdapter(Context context, ArrayList<QuestionAnswerModel> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QuestionViewHolder2 viewHolder;

        if (convertView != null) {

            viewHolder = (QuestionViewHolder2) convertView.getTag();
        } else {
            viewHolder = new QuestionViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.panduan_question_adapter_item, parent, false);
            viewHolder.questionNum = (TextView) convertView.findViewById(R.id.question_num_tv);
            viewHolder.rightTv = (TextView) convertView.findViewById(R.id.panduan_right_tv);
            viewHolder.wrongTv = (TextView) convertView.findViewById(R.id.panduan_wrong_tv);
            convertView.setTag(viewHolder);
        }
        // The label is 题 followed by the number, so number 5 shows 题5.
        viewHolder.questionNum.setText("题"+ items.get(position).getNumber());

        // getAns must be non-null. Any value other than "1", such as "0" or "", highlights
        // wrongTv. Each branch restyles both options so a recycled row drops the old highlight.
        if (items.get(position).getAns().equals("1")){
            viewHolder.rightTv.setBackgroundColor(context.getResources().getColor(R.color.green_one));
            viewHolder.rightTv.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.wrongTv.setBackgroundResource(R.drawable.edit_num_bg);
            viewHolder.wrongTv.setTextColor(context.getResources().getColor(R.color.sbuject_color));
        }else{
            viewHolder.wrongTv.setBackgroundColor(context.getResources().getColor(R.color.green_one));
            viewHolder.wrongTv.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.rightTv.setBackgroundResource(R.drawable.edit_num_bg);
            viewHolder.rightTv.setTextColor(context.getResources().getColor(R.color.sbuject_color));

        }

        // New listeners are attached on every bind and capture the current position, replacing
        // those from the row's previous item.
        viewHolder.rightTv.setOnClickListener(new RightClickListener(this, position));
        viewHolder.wrongTv.setOnClickListener(new WrongClickListener(this, position));
        return convertView;
    }
}

package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.view.View;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.model.MyWeiKeChengTopicModel;
import cn.alvarel.alvarel2b.widget.CheckedTextView;
import cn.alvarel.alvarel2b.widget.IconTextView;

import java.util.List;

/**
 * Popup adapter for topics. It reads the activity's topicModel directly by position, so that list
 * must match the list the adapter was given.
 */
class MyWeiKeChengActivity$6 extends BaseAdapter<MyWeiKeChengTopicModel.ListEntity> {

    final MyWeiKeChengActivity activity;

    MyWeiKeChengActivity$6(MyWeiKeChengActivity activity, List list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, int position) {
        CheckedTextView checkedTextView = (CheckedTextView)baseViewHolder.findView(R.id.item_myweiketang_pop_title);
        IconTextView iconTextView = (IconTextView)baseViewHolder.findView(R.id.item_myweiketang_pop_checked);
        checkedTextView.setText(this.activity.topicModel.getList().get(position).getGradeSubject());
        // Both branches are set so that recycled rows do not keep a stale checkmark.
        if(this.activity.topicModel.getList().get(position).isChecked()) {
            iconTextView.setVisibility(View.VISIBLE);
        }else{
            iconTextView.setVisibility(View.GONE);
        }
    }
}

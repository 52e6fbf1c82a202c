package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseAdapter;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.model.MyWeiKeChengListModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import java.util.List;

/**
 * Adapter for the video list rows. The checkmark can appear only when the activity's type is 2.
 */
class MyWeiKeChengActivity$4 extends BaseAdapter<MyWeiKeChengListModel.RowsEntity> {

    final MyWeiKeChengActivity activity;

    MyWeiKeChengActivity$4(MyWeiKeChengActivity activity, List list, Context context, int layoutId) {
        super(list, context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, int position) {
        TextView timeView = (TextView)baseViewHolder.findView(R.id.item_myweikecheng_time);
        TextView courseView = (TextView)baseViewHolder.findView(R.id.item_myweikecheng_kecheng);
        TextView knowledgeView = (TextView)baseViewHolder.findView(R.id.item_myweikecheng_title);
        TextView titleView = (TextView)baseViewHolder.findView(R.id.item_myweikecheng_title_main);
        ImageView iconView = (ImageView)baseViewHolder.findView(R.id.item_myweikecheng_icon);
        View checkedView = baseViewHolder.findView(R.id.item_myweikecheng_checked);
        MyWeiKeChengListModel.RowsEntity rowsEntity = this.items.get(position);
        // Visibility is set on every branch because recycled holders would otherwise keep an old
        // checkmark.
        if(this.activity.type == 2) {
            if(this.items.get(position).isCkecked()) {
                checkedView.setVisibility(View.VISIBLE);
            }else{
                checkedView.setVisibility(View.GONE);
            }
        }else{
            checkedView.setVisibility(View.GONE);
        }

        // The update time is formatted as a relative time.
        timeView.setText(CommonUtils.formatRelativeTime(((long)rowsEntity.getUpdatedAt())));
        // Both a null and an empty knowledge point show the "none" label.
        if(!TextUtils.isEmpty(rowsEntity.getKnowledgePoint())) {
            knowledgeView.setText("知识点:" + rowsEntity.getKnowledgePoint());
        }else{
            knowledgeView.setText("知识点:无");
        }

        titleView.setText(rowsEntity.getTitle());
        // Grade and subject are joined without a separator.
        courseView.setText(rowsEntity.getGrade() + rowsEntity.getSubject());
        this.activity.imageLoader.displayImage(rowsEntity.getImage(), iconView);
    }
}

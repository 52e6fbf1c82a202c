/*
 * Binds notice comment rows with avatar, name, created time, a teacher or parent label and the
 * content. The showToggle flag picks between two modes. With it, each row shows a button whose
 * text and colors follow the comment's isshow value, and clicks on it go by position to the
 * ItemLongClickListener. Without it, the button is gone and rows whose isshow is "0" are hidden.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.NoticeCommentModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 公告二级评论列表
 */
public class CommentListAdapter  extends BaseListAdapter<NoticeCommentModel> {
    /**
     * Fixed at construction; it chooses between the toggle mode and the read-only mode in getView.
     */
    private boolean showToggle;

    public CommentListAdapter(Context context, ArrayList<NoticeCommentModel> items, boolean showToggle) {
        super(context, items);
        this.showToggle = showToggle;
    }

    /**
     * Read by CommentToggleListener2 on each toggle click.
     */
    ItemLongClickListener listener;
    public void setListener(ItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder2 holder;

        if (convertView != null) {
            holder = (CommentViewHolder2) convertView.getTag();
        } else {
            holder = new CommentViewHolder2(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.head_show_child_two, parent, false);
            holder.itemView = (RelativeLayout) convertView.findViewById(R.id.item_view);
            holder.avatarView = (RoundedImageView)convertView.findViewById(R.id.item_avartar);
            holder.nameView = (TextView)convertView.findViewById(R.id.item_name);
            holder.dateView = (TextView)convertView.findViewById(R.id.item_date);
            holder.contentView = (TextView)convertView.findViewById(R.id.item_content);
            holder.toggleButton = (TextView)convertView.findViewById(R.id.open_btn);
            holder.userTypeView = (TextView) convertView.findViewById(R.id.item_user_type);

            convertView.setTag(holder);
        }

        NoticeCommentModel item = items.get(position);

        String isshow = item.getIsshow();

        // With no avatar URL, any pending image load for this recycled view is cancelled first, so
        // it cannot overwrite the letter avatar built from the name and sex.
        if (TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
            holder.avatarView.setOriginImageDrawable(CommonUtils.createLetterAvatar(context ,item.getName(),item.getSex()));
        } else {
            ImageLoader.getInstance().displayImage(item.getAvatar(), holder.avatarView);
        }
        holder.nameView.setText(item.getName());
        holder.dateView.setText(item.getCreated());

        // Type "1" shows 老师 (teacher); any other value, null included, shows 家长 (parent).
        holder.userTypeView.setText("1".equals(items.get(position).getType()) ? "老师" : "家长");

        if (showToggle) {
            holder.toggleButton.setVisibility(View.VISIBLE);
            holder.toggleButton.setOnClickListener(new CommentToggleListener2(this, position));
            // A null isshow is mapped to an empty string so the switch on a String does not throw;
            // values other than "0" and "1" leave the button's text and colors as they were.
            switch (isshow == null ? "" : isshow) {
                case "0":
                    holder.toggleButton.setText(R.string.close_comment);
                    holder.toggleButton.setBackgroundResource(R.drawable.comment_private);
                    holder.itemView.setBackgroundResource(R.color.gray);
                    holder.toggleButton.setTextColor(context.getResources().getColor(R.color.gray_3));
                    break;
                case "1":
                    holder.toggleButton.setText(R.string.open_comment);
                    holder.toggleButton.setBackgroundResource(R.drawable.comment_public);
                    holder.itemView.setBackgroundResource(R.color.white);
                    holder.toggleButton.setTextColor(context.getResources().getColor(R.color.dark_blue));
                    break;
            }
        } else {// 隐藏功能按钮
            holder.toggleButton.setVisibility(View.GONE);
            // Only the inner item view is hidden, so the row still takes up a list position.
            if ("0".equals(isshow)) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.toggleButton.setText(R.string.open_comment);
                holder.toggleButton.setBackgroundResource(R.drawable.comment_private);
                holder.itemView.setBackgroundResource(R.color.gray);
            }
        }

        holder.contentView.setText(item.getContent());

        return convertView;
    }
}

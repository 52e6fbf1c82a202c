/*
 * Binds recent conversations: avatar, name, last-message preview, relative time and unread badge.
 * A row is recycled through a RecentContactViewHolder kept in its tag. Most fields are set on
 * every bind, with a fallback for empty data, so a reused row does not keep another contact's
 * values.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.RecentContantModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RecentContactAdapter extends BaseListAdapter<RecentContantModel> {

    public RecentContactAdapter(Context context, ArrayList<RecentContantModel> list) {
        super(context, list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecentContactViewHolder holder;
        if (convertView != null) {
            holder = (RecentContactViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recent_contant, parent, false);
            holder = new RecentContactViewHolder();
            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.item_avartar);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_content);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_date);
            holder.unreadCountText = (TextView) convertView.findViewById(R.id.unread_count);
            convertView.setTag(holder);
        }
        RecentContantModel recentContantModel = items.get(position);
        CommonUtils.logWithTag("recent adapter", "avartar = " + recentContantModel.getAvartar());
        // With no avatar value, a letter avatar built from the contact's name and sex is drawn
        // instead of a loaded image.
        if (TextUtils.isEmpty(recentContantModel.getAvartar())) {
            String name = recentContantModel.getName();
            String sex = recentContantModel.getSex();
            // Any load still pending on this recycled view is cancelled first, so an image that
            // arrives late for an earlier contact cannot replace the letter avatar.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
            holder.avatarView.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, name, sex));
        } else {
            // A thumbnail URL derived from the stored avatar value is loaded asynchronously into
            // the view by the image loader.
            ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, recentContantModel.getAvartar()), holder.avatarView);
        }

        holder.nameText.setText(recentContantModel.getName());

        // An empty preview shows a fixed "no new messages" text.
        if (TextUtils.isEmpty(recentContantModel.getContent())) {
            holder.contentText.setText("暂无新消息");
        } else {
            // Type "1" shows the message text itself and type "2" shows the image-message string;
            // any other type leaves the text as it was.
            switch (recentContantModel.getContentType()) {
                case "1":
                    holder.contentText.setText(recentContantModel.getContent());
                    break;
                case "2":
                    holder.contentText.setText(context.getResources().getString(R.string.img_msg));
                    break;
            }
        }

        // With no timestamp, the date line shows a single space; otherwise the value is formatted
        // as elapsed time.
        if (TextUtils.isEmpty(recentContantModel.getDate())){
            holder.dateText.setText(" ");
        } else {
            holder.dateText.setText(CommonUtils.formatTimestampAgo(recentContantModel.getDate()));
        }

        // Null, empty and "0" all hide the badge; any other string, such as "5", is shown as it
        // is.
        if (recentContantModel.getUnreadCount() == null || "".equals(recentContantModel.getUnreadCount()) || "0".equals(recentContantModel.getUnreadCount())){
            holder.unreadCountText.setVisibility(View.GONE);
            holder.unreadCountText.setText("0");
        } else {
            holder.unreadCountText.setVisibility(View.VISIBLE);
            holder.unreadCountText.setText(recentContantModel.getUnreadCount());
        }

        return convertView;
    }
}

/*
 * Lists students with avatar, name and student number, getting each row's views through a
 * StuListHolder tag. getView either loads the stored avatar URL through ImageLoader or, for a null
 * or empty URL, shows a letter avatar built from the student's name and sex.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.StuListModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StuListAdapter extends BaseListAdapter<StuListModel> {
    /**
     * Holder of the row bound by the latest getView call; it is set on each call before it is
     * used.
     */
    private StuListHolder holder;

    public StuListAdapter(Context mContext, ArrayList<StuListModel> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new StuListHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.stu_list_item, parent, false);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.stu_avator);
            holder.name = (TextView) convertView.findViewById(R.id.stu_name_tv);
            holder.stuNo = (TextView) convertView.findViewById(R.id.stu_no);
            convertView.setTag(holder);
        } else {
            holder = (StuListHolder) convertView.getTag();
        }

        StuListModel stu = items.get(position);

        // Any pending load on this view is cancelled before the letter avatar is set, so an image
        // requested for the row's earlier student cannot replace it.
        if (stu.getAvatar() == null || stu.getAvatar().equals("")) {
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, stu.getStudent_name(), stu.getSex()));
        } else {
            // The stored avatar value is passed to ImageLoader unchanged, with no thumbnail
            // conversion.
            ImageLoader.getInstance().displayImage(stu.getAvatar(), holder.avatar);
        }

        holder.name.setText(stu.getStudent_name());
        holder.stuNo.setText(stu.getStudent_no());

        return convertView;
    }
}

/*
 * Fills each cell with the person's avatar and name. When there is no avatar URL, a letter avatar
 * is built from the name and sex.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.UnReadModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid cells of the people who have not read a notice: avatar (letter avatar without one) and name.
 */
public class UnreadAdapter extends BaseListAdapter<UnReadModel> {

    public UnreadAdapter(Context context, ArrayList<UnReadModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unread, parent, false);
        }
        UnReadModel item = items.get(position);
        RoundedImageView avatar = (RoundedImageView) convertView.findViewById(R.id.unread_avatar);
        // With no URL, any image load still pending on this recycled view is cancelled first, so
        // it cannot later overwrite the letter avatar.
        if (TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader.getInstance().cancelDisplayTask(avatar);
            avatar.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, item.getName(), item.getSex()));
        } else {
            // Otherwise the image loader fetches the URL into this view.
            ImageLoader.getInstance().displayImage(item.getAvatar(), avatar);
        }
        ((TextView) convertView.findViewById(R.id.unread_name)).setText(item.getName());
        return convertView;
    }
}

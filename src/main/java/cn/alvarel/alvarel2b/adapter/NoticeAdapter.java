/*
 * Fills notice rows with the publisher's avatar, name and date, the content, the receiving class,
 * a read count shown as read/total, and up to four thumbnails. A missing avatar URL is replaced by
 * a letter avatar built from the publisher's name and sex. The thumbnails are laid out by
 * rebuilding imageLayout's children on every bind, and the number of files picks the arrangement:
 * one full image, two side by side, three as one tall image beside a stacked pair, or four as a
 * two-by-two grid. Each thumbnail URL comes from CommonUtils.getQiniuThumbnailUrl and is loaded by
 * the shared ImageLoader.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HomeNoticeModel;
import cn.alvarel.alvarel2b.model.InnerFeedBackModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NoticeAdapter extends BaseListAdapter<HomeNoticeModel> {

    /**
     * Reassigned on each getView call, so it refers only to the row most recently bound.
     */
    NoticeViewHolder holder = null;

    public NoticeAdapter(Context context, ArrayList<HomeNoticeModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Row views are inflated once; on recycled rows they are found again through the tag.
        if (view == null) {
            holder = new NoticeViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.home_notice_item, viewGroup, false);
            holder.avatarView = (RoundedImageView) view.findViewById(R.id.notice_avator);
            holder.nameView = (TextView) view.findViewById(R.id.notice_name);
            holder.dateView = (TextView) view.findViewById(R.id.notice_date);
            holder.contentView = (TextView) view.findViewById(R.id.notice_content);
            holder.classView = (TextView) view.findViewById(R.id.notice_class);
            holder.readNumView = (TextView) view.findViewById(R.id.notice_read_num);
            holder.imageLayout = (LinearLayout) view.findViewById(R.id.img_layout);
            view.setTag(holder);
        } else {
            holder = (NoticeViewHolder) view.getTag();
        }
        final HomeNoticeModel item = items.get(i);
        String avatar = item.getAvatar();
        // Cancelling first stops a load started for a recycled row's old avatar URL from later
        // replacing the letter avatar.
        if (TextUtils.isEmpty(avatar)) {
            final String sex = item.getSex();
            final String name = item.getPublisher();
            ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
            holder.avatarView.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, name, sex));
        } else {
            ImageLoader.getInstance().displayImage(avatar, holder.avatarView);
        }
        holder.nameView.setText(item.getPublisher());
        holder.dateView.setText(item.getDate());
        holder.contentView.setText(item.getContent());
        holder.classView.setText(items.get(i).getReceiver().getShowname());
        InnerFeedBackModel feedback = item.getFeedback();
        String read = String.valueOf(feedback.getRead());
        String total = String.valueOf(feedback.getTotal());
        // For example, read 12 and total 30 give the read_num string followed by 12/30.
        holder.readNumView.setText(context.getResources().getString(R.string.read_num) + read + "/" + total);
        // Zero files hides the layout without clearing it, so children from an earlier bind stay
        // inside it, unseen.
        int count = item.getFiles().size();
        if (count == 0) {
            holder.imageLayout.setVisibility(View.GONE);
        } else if (count > 0) {
            holder.imageLayout.setVisibility(View.VISIBLE);
        }
        // at most four thumbnails are shown
        if (count > 4) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            count = 4;
        }
        // A corner radius of 5 dp and a gap of 4 dp, converted to pixels for this screen.
        final int radius = CommonUtils.dpToPx(context, 5f);
        // Used only by the single-image case.
        LinearLayout.LayoutParams grandParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int gap = CommonUtils.dpToPx(context, 4);
        // Each case first clears imageLayout, so views from a previous bind never pile up in a
        // recycled row; a count of 0 matches no case.
        switch (count) {
            // One image fills the whole layout.
            case 1:
                holder.imageLayout.removeAllViews();
                // New image views are created on every bind rather than reused.
                RoundedImageView rv = new RoundedImageView(context);
                rv.setCornerRadius(radius);
                rv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imageLayout.addView(rv, grandParams);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(0)), rv);
                break;
            // Two images of equal weight sit side by side. Both use params1, so each has the gap
            // on its right. Each gets two of the four corner indices: 0 and 3 for the first file,
            // 1 and 2 for the second.
            case 2:
                holder.imageLayout.removeAllViews();
                RoundedImageView rv1 = new RoundedImageView(context);
                RoundedImageView rv2 = new RoundedImageView(context);

                rv1.setCornerRadius(0, radius);
                rv1.setCornerRadius(3, radius);
                rv2.setCornerRadius(1, radius);
                rv2.setCornerRadius(2, radius);

                rv1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rv2.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params1.setMargins(0, 0, gap, 0);
                params1.weight = 1;

                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(0)), rv1);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(1)), rv2);

                holder.imageLayout.addView(rv1, params1);
                holder.imageLayout.addView(rv2, params1);
                break;
            // With three files, the left column, added first, holds only the third file at full
            // height; the right column stacks the first and second files, each with weight 1 and a
            // bottom gap.
            case 3:
                holder.imageLayout.removeAllViews();
                RoundedImageView rv3 = new RoundedImageView(context);
                RoundedImageView rv4 = new RoundedImageView(context);
                RoundedImageView rv5 = new RoundedImageView(context);

                rv3.setCornerRadius(1, radius);
                rv4.setCornerRadius(2, radius);
                rv5.setCornerRadius(0, radius);
                rv5.setCornerRadius(3, radius);

                rv3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rv4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rv5.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // linearLayout1 keeps the default horizontal orientation and holds one image;
                // linearLayout2 is set to vertical below.
                LinearLayout linearLayout1 = new LinearLayout(context);
                LinearLayout linearLayout2 = new LinearLayout(context);

                // Shared by both columns: equal weight and a gap to their right.
                LinearLayout.LayoutParams gpParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                gpParams.setMargins(0, 0, gap, 0);
                gpParams.weight = 1;

                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // params5 carries no weight; its image is the only child of its column and fills
                // it.
                LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params2.weight = 1;
                params2.setMargins(0, 0, 0, gap);
                params5.setMargins(0, 0, 0, gap);


                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(0)), rv3);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(1)), rv4);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(2)), rv5);

                linearLayout2.addView(rv3, params2);
                linearLayout2.addView(rv4, params2);
                linearLayout1.addView(rv5, params5);
                holder.imageLayout.addView(linearLayout1, gpParams);
                holder.imageLayout.addView(linearLayout2, gpParams);

                break;
            // Four files form a two-by-two grid filled by column: files 0 and 1 stack in the left
            // column and files 2 and 3 in the right, each cell with weight 1 and a bottom gap.
            case 4:
                holder.imageLayout.removeAllViews();
                RoundedImageView rv6 = new RoundedImageView(context);
                RoundedImageView rv7 = new RoundedImageView(context);
                RoundedImageView rv8 = new RoundedImageView(context);
                RoundedImageView rv9 = new RoundedImageView(context);

                // Each of the four images gets one distinct corner index.
                rv6.setCornerRadius(0, radius);
                rv7.setCornerRadius(3, radius);
                rv8.setCornerRadius(1, radius);
                rv9.setCornerRadius(2, radius);

                rv6.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rv7.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rv8.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rv9.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout ll1 = new LinearLayout(context);
                LinearLayout ll2 = new LinearLayout(context);

                // Both columns share these params: equal weight with a gap to the right.
                LinearLayout.LayoutParams grandParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                grandParams1.setMargins(0, 0, gap, 0);
                grandParams1.weight = 1;

                ll1.setOrientation(LinearLayout.VERTICAL);
                ll2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params3.weight = 1;
                params3.setMargins(0, 0, 0, gap);

                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(0)), rv6);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(1)), rv7);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(2)), rv8);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, item.getFiles().get(3)), rv9);

                ll1.addView(rv6, params3);
                ll1.addView(rv7, params3);
                ll2.addView(rv8, params3);
                ll2.addView(rv9, params3);

                holder.imageLayout.addView(ll1, grandParams1);
                holder.imageLayout.addView(ll2, grandParams1);
                break;
        }
        return view;
    }
}

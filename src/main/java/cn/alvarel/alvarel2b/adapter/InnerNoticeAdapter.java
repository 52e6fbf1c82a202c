/*
 * Builds notice list rows showing an avatar, publisher, date, content, an unread marker, the
 * receivers joined by a dot, a read/total count and a grid of up to four rounded images. getView
 * reuses the NoticeViewHolder3 tag of a recycled row, but rebuilds the image area on every bind:
 * it clears the container and adds fresh RoundedImageViews, whose loads go to the shared
 * ImageLoader. The file count, capped at four, picks the grid shape, and each tile rounds only
 * selected corner indexes.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.InnerFeedBackModel;
import cn.alvarel.alvarel2b.model.InnerNoticeModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Uses the context and items fields inherited from BaseListAdapter; position indexes items
 * directly.
 */
public class InnerNoticeAdapter extends BaseListAdapter<InnerNoticeModel> {

    public InnerNoticeAdapter(Context context, ArrayList<InnerNoticeModel> items) {
        super(context, items);
    }

    /**
     * Each call fully rebinds the row. A recycled view may still hold any earlier notice, so every
     * field, and the visibility of the unread marker and image area, is set again.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoticeViewHolder3 viewHolder;
        // Views are looked up only when a row is first inflated and are kept in the holder set as
        // the tag.
        if (convertView == null) {
            viewHolder = new NoticeViewHolder3();
            convertView = LayoutInflater.from(context).inflate(R.layout.inner_notice_item, parent, false);
            viewHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.xiaonei_item_notice_avator);
            viewHolder.name = (TextView) convertView.findViewById(R.id.xiaonei_item_notice_name);
            viewHolder.date = (TextView) convertView.findViewById(R.id.xiaonei_item_notice_date);
            viewHolder.content = (TextView) convertView.findViewById(R.id.xiaonei_item_notice_content);
            viewHolder.classText = (TextView) convertView.findViewById(R.id.xiaonei_item_notice_class);
            viewHolder.unread = (TextView) convertView.findViewById(R.id.xiaonei_item_notice_unread);
            viewHolder.readNum = (TextView) convertView.findViewById(R.id.xiaonei_item_notice_read_num);
            viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.xiaonei_item_img_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NoticeViewHolder3) convertView.getTag();
        }

        InnerNoticeModel innerNoticeModel = items.get(position);
        // A null or empty avatar URL falls back to a letter avatar built from the publisher and
        // sex, after cancelling any pending load, so a recycled row never keeps the previous row's
        // image.
        if (innerNoticeModel.getAvatar()==null||innerNoticeModel.getAvatar().equals("")){
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.avatar);
            viewHolder.avatar.setOriginImageDrawable(CommonUtils.createLetterAvatar(context,innerNoticeModel.getPublisher(),innerNoticeModel.getSex()));
        }else {
            ImageLoader.getInstance().displayImage(innerNoticeModel.getAvatar(),viewHolder.avatar);
        }

        viewHolder.name.setText(innerNoticeModel.getPublisher());
        viewHolder.date.setText(innerNoticeModel.getDate());
        viewHolder.content.setText(innerNoticeModel.getContent());

        // Only the exact value 1 hides the marker, and any other value shows it. INVISIBLE keeps
        // the marker's space, so the row layout does not shift between read and unread.
        if (items.get(position).getUnread() == 1) {
            //已读
            viewHolder.unread.setVisibility(View.INVISIBLE);
        } else {
            //未读
            viewHolder.unread.setVisibility(View.VISIBLE);
        }

        // Each receiver is followed by one "·". For receivers A and B the builder holds "A·B·",
        // and dropping the last character gives "A·B". An empty list gives "", and getReceiver
        // must not be null.
        StringBuilder receivers = new StringBuilder();
        for (int i = 0; i < innerNoticeModel.getReceiver().size(); i++) {
            receivers.append(innerNoticeModel.getReceiver().get(i));
            receivers.append("·");
        }
        // drop the trailing separator
        viewHolder.classText.setText(receivers.length() > 0 ? receivers.substring(0, receivers.length()-1).toString() : "");

        // The label is the read_num string followed by read/total. For example, 3 read out of 10
        // appends "3/10". getFeedback must not be null.
        InnerFeedBackModel innerFeedBackModel = innerNoticeModel.getFeedback();
        String readCount = String.valueOf(innerFeedBackModel.getRead());
        String sum = String.valueOf(innerFeedBackModel.getTotal());
        viewHolder.readNum.setText(context.getResources().getString(R.string.read_num) + readCount + "/" + sum);

        // getFiles must not be null. The layout is hidden when there are no files and shown
        // otherwise.
        int imageNum = innerNoticeModel.getFiles().size();
        if (imageNum == 0) {
            viewHolder.imageLayout.setVisibility(View.GONE);
        } else if (imageNum > 0) {
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
        }

        // Only the first four files are shown. A notice with 6 files takes the four-image layout
        // and files 4 and 5 are skipped.
        if (imageNum > 4) {
            imageNum = 4;
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
        }
        // A 5dp corner radius converted to pixels, shared by every tile in the grid.
        int radius = CommonUtils.dpToPx(context, 5.0f);


        // Fills the container and is used only by the single-image case.
        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // A 4dp gap, applied as right or bottom margins between tiles and columns.
        int margin = CommonUtils.dpToPx(context, 4.0f);

        // With zero files no case matches. The container, already set to GONE, keeps any tiles a
        // recycled row had.
        switch (imageNum) {
            case 1:
                // Clearing first stops a recycled row from piling new tiles on top of the previous
                // notice's tiles.
                viewHolder.imageLayout.removeAllViews();
                // One tile uses the one-argument setCornerRadius, while the other cases round
                // corners by index.
                final RoundedImageView rl1 = new RoundedImageView(context);
                rl1.setCornerRadius(radius);
                rl1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.imageLayout.addView(rl1,pl);
                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(0),rl1);
                break;
            case 2:
                viewHolder.imageLayout.removeAllViews();
                // Two tiles side by side. Each rounds a pair of corner indexes, 0 and 3 for the
                // first and 1 and 2 for the second.
                final RoundedImageView rl2 = new RoundedImageView(context);
                final RoundedImageView rl3 = new RoundedImageView(context);
                rl2.setCornerRadius(0,radius);
                rl2.setCornerRadius(3,radius);
                rl3.setCornerRadius(1,radius);
                rl3.setCornerRadius(2,radius);
                rl2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rl3.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // pl4 is shared by both tiles. Weight 1 on each gives them equal shares of the
                // container, and each gets the right-margin gap.
                LinearLayout.LayoutParams pl4 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                pl4.rightMargin = margin;
                pl4.weight = 1;
                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(0),rl2);
                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(1),rl3);
                viewHolder.imageLayout.addView(rl2,pl4);
                viewHolder.imageLayout.addView(rl3,pl4);
                break;
            // Two columns share p_1 with weight 1. layoutImg1 holds one tile and the vertical
            // layoutImg2 stacks two.
            case 3:
                viewHolder.imageLayout.removeAllViews();
                final RoundedImageView rl4 = new RoundedImageView(context);
                final RoundedImageView rl5 = new RoundedImageView(context);
                final RoundedImageView rl6 = new RoundedImageView(context);

                rl4.setCornerRadius(1,radius);
                rl5.setCornerRadius(2,radius);
                rl6.setCornerRadius(0,radius);
                rl6.setCornerRadius(3,radius);
                rl4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rl5.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rl6.setScaleType(ImageView.ScaleType.CENTER_CROP);

                final LinearLayout layoutImg1 = new LinearLayout(context);
                final LinearLayout layoutImg2 = new LinearLayout(context);
                LinearLayout.LayoutParams p_1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                p_1.rightMargin = margin;
                p_1.weight = 1;
                layoutImg2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams p_2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams p_3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // p_2 gives the two stacked tiles weight 1 each, so they split the column's
                // height. p_3 has no weight and lets the lone tile fill its column.
                p_2.weight = 1;
                p_2.bottomMargin = margin;
                p_3.bottomMargin = margin;

                // Files map to tiles out of order. Files 0 and 1 go to the stacked column, and
                // file 2 goes alone into layoutImg1, which is added to the container first.
                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(0),rl4);
                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(1),rl5);
                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(2),rl6);

                layoutImg2.addView(rl4,p_2);
                layoutImg2.addView(rl5,p_2);
                layoutImg1.addView(rl6,p_3);
                viewHolder.imageLayout.addView(layoutImg1,p_1);
                viewHolder.imageLayout.addView(layoutImg2,p_1);
                break;
            // A 2x2 grid with two vertical columns of two tiles, all sharing pll with weight 1.
            // Files 0 and 1 fill the first column and files 2 and 3 the second.
            case 4:
                viewHolder.imageLayout.removeAllViews();
                final RoundedImageView rl7 = new RoundedImageView(context);
                final RoundedImageView rl8 = new RoundedImageView(context);
                final RoundedImageView rl9 = new RoundedImageView(context);
                final RoundedImageView rl10 = new RoundedImageView(context);
                // Each of the four tiles rounds a single corner index: 0, 3, 1 and 2 in turn.
                rl7.setCornerRadius(0,radius);
                rl8.setCornerRadius(3,radius);
                rl9.setCornerRadius(1,radius);
                rl10.setCornerRadius(2,radius);
                rl7.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rl8.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rl9.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rl10.setScaleType(ImageView.ScaleType.CENTER_CROP);

                final LinearLayout layoutImgLeft = new LinearLayout(context);
                final LinearLayout layoutImgRight= new LinearLayout(context);
                LinearLayout.LayoutParams plOuter = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                plOuter.rightMargin = margin;
                plOuter.weight = 1;
                layoutImgLeft.setOrientation(LinearLayout.VERTICAL);
                layoutImgRight.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams pll = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                pll.weight = 1;
                pll.bottomMargin = margin;

                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(0),rl7);
                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(1),rl8);
                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(2),rl9);
                ImageLoader.getInstance().displayImage(innerNoticeModel.getFiles().get(3),rl10);

                layoutImgLeft.addView(rl7,pll);
                layoutImgLeft.addView(rl8,pll);
                layoutImgRight.addView(rl9,pll);
                layoutImgRight.addView(rl10,pll);

                viewHolder.imageLayout.addView(layoutImgLeft,plOuter);
                viewHolder.imageLayout.addView(layoutImgRight,plOuter);
                break;
        }
        return convertView;
    }
}

/*
 * Binds each ActiveListModel to one row of a ListView built from active_list_item. A new row has
 * its child views looked up once and cached in an ActiveListViewHolder stored as the view's tag; a
 * recycled row gets that holder back from the tag. For every row getView then fills the text
 * fields and picks a state background from the numeric status. It also rebuilds a thumbnail block
 * of up to four images, loaded through ImageLoader from URLs made by
 * CommonUtils.getQiniuThumbnailUrl. items and context come from BaseListAdapter.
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
import cn.alvarel.alvarel2b.model.ActiveListModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ActiveListAdapter extends BaseListAdapter<ActiveListModel> {

    /**
     * Shared by every getView call and reassigned at the start of each one, so it only ever refers
     * to the holder of the row currently being bound.
     */
    ActiveListViewHolder holder;

    public ActiveListAdapter(Context context, ArrayList<ActiveListModel> list) {
        super(context, list);
    }

    /**
     * Counts the rows straight from items, so items must be non-null before the list asks for its
     * size.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as a tag (set below), so the findViewById
        // lookups run only once per inflated row.
        if (convertView != null) {
            holder = (ActiveListViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false lets the parent's layout params apply to the
            // row without attaching it; the ListView adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.active_list_item, parent, false);
            holder = new ActiveListViewHolder(this);

            holder.nameView = (TextView) convertView.findViewById(R.id.active_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.active_type);
            holder.dateView = (TextView) convertView.findViewById(R.id.active_date);
            holder.stateView = (TextView) convertView.findViewById(R.id.active_state);
            holder.parentFeedbackView = (TextView) convertView.findViewById(R.id.parent_feedback_tv);
            holder.studentFeedbackView = (TextView) convertView.findViewById(R.id.student_feedback_tv);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.active_img_layout);
            holder.feedbackDateView = (TextView) convertView.findViewById(R.id.active_feedback_date);

            // Storing the holder on the view is what lets the recycled branch above recover it.
            convertView.setTag(holder);
        }

        ActiveListModel alm = items.get(position);
        holder.nameView.setText(alm.getTitle());
        holder.typeView.setText(alm.getType_name());
        holder.dateView.setText(alm.getCreate_date());
        holder.stateView.setText(alm.getState());
        // Status codes 0 to 3 each select a background drawable; any other value falls through
        // with no change, so the row keeps whatever background its recycled view last had.
        switch (alm.getStatus()) {
            case 0:
                holder.stateView.setBackgroundResource(R.drawable.active_not_start);
                break;
            case 1:
                holder.stateView.setBackgroundResource(R.drawable.active_is_doing);
                break;
            case 2:
                holder.stateView.setBackgroundResource(R.drawable.active_is_done);
                break;
            case 3:
                holder.stateView.setBackgroundResource(R.drawable.active_not_finish);
                break;
        }
        holder.parentFeedbackView.setText(alm.getContent());
        holder.studentFeedbackView.setText(alm.getStu_content());
        holder.feedbackDateView.setText(alm.getFeedback_date());

        // The number of attached files decides both whether the image block is shown and which
        // layout case below builds it; getFiles() must not return null.
        int line = alm.getFiles().size();
        if (line == 0) {
            holder.imageLayout.setVisibility(View.GONE);
        } else {
            holder.imageLayout.setVisibility(View.VISIBLE);
        }
        // Caps the layout at four tiles, so with 7 files line becomes 4 and only files 0 to 3 are
        // shown.
        if (line > 4) {
            line = 4;
        }

        // Converts 5 dp to pixels for the corner radius and, below, 4 dp for the gaps between
        // tiles, so both scale with screen density.
        int corner = CommonUtils.dpToPx(context, 5.0F);

        // Fills both directions and is used only by the single-image case.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        int margin = CommonUtils.dpToPx(context, 4.0F);
        // Each non-empty case starts with removeAllViews because a recycled row still holds the
        // tiles of the row it showed before. With zero files the default branch leaves the old
        // tiles in place, but the block is GONE, so they are not seen.
        switch (line) {
            case 1:
                holder.imageLayout.removeAllViews();
                RoundedImageView img1 = new RoundedImageView(context);
                img1.setCornerRadius(corner);
                img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imageLayout.addView(img1, linearParams);
                // The thumbnail URL is built from the first file entry and loaded asynchronously
                // into the one full-size tile.
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(0)), img1);
                break;
            case 2:
                holder.imageLayout.removeAllViews();
                RoundedImageView imgTop1 = new RoundedImageView(context);
                RoundedImageView imgTop2 = new RoundedImageView(context);
                // Only corners 0 and 3 of the first image and corners 1 and 2 of the second are
                // rounded, using RoundedImageView's per-index setCornerRadius.
                imgTop1.setCornerRadius(0, corner);
                imgTop1.setCornerRadius(3, corner);
                imgTop2.setCornerRadius(1, corner);
                imgTop2.setCornerRadius(2, corner);
                imgTop1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgTop2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Both tiles share these params: weight 1 each splits the width evenly, and both
                // get the 4 dp right margin.
                LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                topParams.rightMargin = margin;
                topParams.weight = 1;
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(0)), imgTop1);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(1)), imgTop2);
                holder.imageLayout.addView(imgTop1, topParams);
                holder.imageLayout.addView(imgTop2, topParams);
                break;
            // Three files: the third file gets a tile of its own in rL1, and files 0 and 1 are
            // stacked in the vertical rL2. rL1 is added first, so the single tile comes before the
            // stacked column in imageLayout.
            case 3:
                holder.imageLayout.removeAllViews();
                RoundedImageView imgRight1 = new RoundedImageView(context);
                RoundedImageView imgRight2 = new RoundedImageView(context);
                RoundedImageView imgRight3 = new RoundedImageView(context);
                imgRight1.setCornerRadius(1, corner);
                imgRight2.setCornerRadius(2, corner);
                imgRight3.setCornerRadius(0, corner);
                imgRight3.setCornerRadius(3, corner);
                imgRight1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgRight2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgRight3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout rL1 = new LinearLayout(context);
                LinearLayout rL2 = new LinearLayout(context);
                // Weight 1 on both rL1 and rL2 splits imageLayout evenly between the single tile
                // and the column.
                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                rightParams.rightMargin = margin;
                rightParams.weight = 1;
                rL2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams rLParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                LinearLayout.LayoutParams rLParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                // rLParams1 is shared by the two stacked tiles, so weight 1 gives each half of
                // rL2's height. rLParams2 has no weight and only a bottom margin, for the lone
                // tile in rL1.
                rLParams1.weight = 1;
                rLParams1.bottomMargin = margin;
                rLParams2.bottomMargin = margin;

                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(0)), imgRight1);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(1)), imgRight2);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(2)), imgRight3);
                rL2.addView(imgRight1, rLParams1);
                rL2.addView(imgRight2, rLParams1);
                rL1.addView(imgRight3, rLParams2);
                holder.imageLayout.addView(rL1, rightParams);
                holder.imageLayout.addView(rL2, rightParams);
                break;
            // Four files: two vertical columns, l1 holding files 0 and 1 and l2 holding files 2
            // and 3. Each tile has weight 1 inside its column and each column has weight 1 across
            // imageLayout, giving a 2 by 2 grid.
            case 4:
                holder.imageLayout.removeAllViews();
                RoundedImageView img_1 = new RoundedImageView(context);
                RoundedImageView img_2 = new RoundedImageView(context);
                RoundedImageView img_3 = new RoundedImageView(context);
                RoundedImageView img_4 = new RoundedImageView(context);
                // Each of the four tiles rounds a single corner index, a different one per tile.
                img_1.setCornerRadius(0, corner);
                img_2.setCornerRadius(3, corner);
                img_3.setCornerRadius(1, corner);
                img_4.setCornerRadius(2, corner);
                img_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img_4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout l1 = new LinearLayout(context);
                LinearLayout l2 = new LinearLayout(context);
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                lParams.rightMargin = margin;
                lParams.weight = 1;
                l1.setOrientation(LinearLayout.VERTICAL);
                l2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                lpParams.weight = 1;
                lpParams.bottomMargin = margin;
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(0)), img_1);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(1)), img_2);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(2)), img_3);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, alm.getFiles().get(3)), img_4);
                l1.addView(img_1, lpParams);
                l1.addView(img_2, lpParams);
                l2.addView(img_3, lpParams);
                l2.addView(img_4, lpParams);
                holder.imageLayout.addView(l1, lParams);
                holder.imageLayout.addView(l2, lParams);
                break;
            // Reached only when there are no files, since line is between 0 and 4 here.
            default:
                break;
        }
        return convertView;
    }
}

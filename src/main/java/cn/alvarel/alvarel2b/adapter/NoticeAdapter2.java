/*
 * Binds notice entries to rows with an avatar, sender name, date, related class, a colored type
 * tag, the message and up to four attached pictures. getView recycles the row through a
 * NoticeViewHolder2, then setTypeLabel styles the tag by type id and loadImages rebuilds the
 * picture area from the entry's picture URLs. The picture area is shown only when the entry has at
 * least one URL. It is rebuilt from scratch on every bind because a recycled row still holds the
 * previous entry's pictures.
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
import cn.alvarel.alvarel2b.reponse.IndexNoticeResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter2 extends BaseListAdapter<IndexNoticeResponse.ListEntity> {

    public NoticeAdapter2(Context context, ArrayList<IndexNoticeResponse.ListEntity> items) {
        super(context, items);
    }

    @Override
    public int getCount() {
        // The row count is the size of the current items list, read on every call, so changes to
        // that list show after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder2 holder;
        if (convertView == null) {
            holder = new NoticeViewHolder2(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_notice, parent, false);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avator);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.className = (TextView) convertView.findViewById(R.id.class_name);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.img_layout);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder2) convertView.getTag();
        }
        IndexNoticeResponse.ListEntity item = items.get(position);
        // A null or empty avatar URL uses a letter avatar made from the name and sex.
        // cancelDisplayTask first stops any download still running for this reused view, which
        // could otherwise finish later and cover the letter avatar.
        if (item.getAvatar() == null || item.getAvatar().equals("")) {
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, item.getName(), item.getSex()));
        } else {
            ImageLoader.getInstance().displayImage(item.getAvatar(), holder.avatar);
        }
        holder.name.setText(item.getName());
        holder.time.setText(item.getDate());
        holder.className.setText(item.getCorrelation());
        setTypeLabel(holder.type, item.getTypename(), item.getTypeid());
        // getPicurls must not return null here, since size() is called on it directly. An empty
        // list hides the picture area with GONE, so it takes no space.
        if (item.getPicurls().size() > 0) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            // Setting VISIBLE undoes any GONE left on this recycled row by an earlier entry that
            // had no pictures.
            loadImages(holder.imageLayout, item.getPicurls());
        } else {
            holder.imageLayout.setVisibility(View.GONE);
        }

        holder.content.setText(item.getMessage());
        return convertView;
    }

    /**
     * 加载不同数量的image
     *
     * @param layout
     * @param urls
     */
    private void loadImages(LinearLayout layout, List<String> urls) {
        // Every picture uses this radius, taken from CommonUtils.dpToPx with 5. The cases below
        // round every corner for a single picture and, for two to four pictures, only selected
        // corner indices of each.
        int corner = CommonUtils.dpToPx(context, 5);
        RoundedImageView imgView1;
        RoundedImageView imgView2;
        RoundedImageView imgView3;
        RoundedImageView imgView4;
        LinearLayout.LayoutParams imgParams;
        LinearLayout.LayoutParams columnParams;
        LinearLayout.LayoutParams rowlayoutParams;
        LinearLayout.LayoutParams columnlayoutParams;
        // The count is capped at four, so 7 URLs lay out as the four-picture grid using the first
        // four. The caller only calls with at least one URL; a count of zero would match no case
        // and leave the layout unchanged.
        int size = urls.size() >= 4 ? 4 : urls.size();
        switch (size) {
            case 1:
                // Each case first clears the layout, because a recycled row still holds the views
                // added for its previous entry.
                layout.removeAllViews();
                imgView1 = new RoundedImageView(context);
                imgView1.setCornerRadius(corner);
                imgView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A single picture fills the whole picture area, cropped to fit.
                imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                layout.addView(imgView1, imgParams);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(0)), imgView1);
                break;
            case 2:
                layout.removeAllViews();
                imgView1 = new RoundedImageView(context);
                imgView2 = new RoundedImageView(context);
                imgView1.setCornerRadius(0, corner);
                imgView1.setCornerRadius(3, corner);
                imgView2.setCornerRadius(1, corner);
                imgView2.setCornerRadius(2, corner);
                imgView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // One params object serves both pictures. Weight 1 on each splits the width
                // evenly, and each gets the right margin from dpToPx(context, 4).
                imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                int imgParamsMargin = CommonUtils.dpToPx(context, 4);
                imgParams.rightMargin = imgParamsMargin;
                imgParams.weight=1;
                // The first URL goes to the left picture and the second to the right, matching the
                // order the views are added.
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(0)), imgView1);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(1)), imgView2);
                layout.addView(imgView1, imgParams);
                layout.addView(imgView2, imgParams);
                break;
            case 3:
                layout.removeAllViews();
                imgView1 = new RoundedImageView(context);
                imgView2 = new RoundedImageView(context);
                imgView3 = new RoundedImageView(context);
                imgView1.setCornerRadius(1, corner);
                imgView2.setCornerRadius(2, corner);
                imgView3.setCornerRadius(0, corner);
                imgView3.setCornerRadius(3, corner);
                imgView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // rowLayout1 keeps LinearLayout's default horizontal orientation and holds only
                // the third picture; columnLayout2 is vertical and stacks the first and second.
                LinearLayout rowLayout1 = new LinearLayout(context);
                LinearLayout columnLayout2 = new LinearLayout(context);
                columnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                int margin = CommonUtils.dpToPx(context, 4);
                columnParams.rightMargin = margin;
                // Both columns get weight 1 and the same right margin, so they split the row width
                // evenly.
                columnParams.weight = 1;
                columnLayout2.setOrientation(LinearLayout.VERTICAL);
                rowlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                columnlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                int tempMargin = CommonUtils.dpToPx(context, 4);
                // Weight 1 with a bottom margin lets the two stacked pictures share the right
                // column's height evenly.
                rowlayoutParams.weight = 1;
                rowlayoutParams.bottomMargin = tempMargin;
                // columnlayoutParams has the bottom margin but no weight; it places the single
                // third picture in its own wrapper.
                columnlayoutParams.bottomMargin = tempMargin;
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(0)), imgView1);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(1)), imgView2);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(2)), imgView3);
                columnLayout2.addView(imgView1, rowlayoutParams);
                columnLayout2.addView(imgView2, rowlayoutParams);
                // Because it is added first, the third picture's wrapper becomes the left column
                // at full height, and the stacked first and second pictures form the right column.
                // With URLs a, b, c, the screen shows c on the left and a above b on the right.
                rowLayout1.addView(imgView3, columnlayoutParams);
                layout.addView(rowLayout1, columnParams);
                layout.addView(columnLayout2, columnParams);
                break;
            case 4:
                layout.removeAllViews();
                imgView1 = new RoundedImageView(context);
                imgView2 = new RoundedImageView(context);
                imgView3 = new RoundedImageView(context);
                imgView4 = new RoundedImageView(context);
                imgView1.setCornerRadius(0, corner);
                imgView2.setCornerRadius(3, corner);
                imgView3.setCornerRadius(1, corner);
                imgView4.setCornerRadius(2, corner);
                imgView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Two vertical columns of two pictures each form a 2 by 2 grid.
                LinearLayout columnLayout1 = new LinearLayout(context);
                LinearLayout columnLayout3 = new LinearLayout(context);
                columnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                int columnParamsMargin = CommonUtils.dpToPx(context, 4);
                columnParams.rightMargin = columnParamsMargin;
                columnParams.weight=1;
                columnLayout1.setOrientation(LinearLayout.VERTICAL);
                columnLayout3.setOrientation(LinearLayout.VERTICAL);
                // One params object with weight 1 and a bottom margin is shared by all four
                // pictures, so each takes half of its column's height.
                rowlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                int rowParamsMargin = CommonUtils.dpToPx(context, 4);
                rowlayoutParams.weight=1;
                rowlayoutParams.bottomMargin = rowParamsMargin;
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(0)), imgView1);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(1)), imgView2);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(2)), imgView3);
                ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, urls.get(3)), imgView4);
                // The left column takes URLs 0 and 1 top to bottom and the right column takes 2
                // and 3, so a, b, c, d show as a above b, beside c above d.
                columnLayout1.addView(imgView1, rowlayoutParams);
                columnLayout1.addView(imgView2, rowlayoutParams);
                columnLayout3.addView(imgView3, rowlayoutParams);
                columnLayout3.addView(imgView4, rowlayoutParams);
                // Adding the left column first, with the shared columnParams, splits the width
                // evenly between the two columns.
                layout.addView(columnLayout1, columnParams);
                layout.addView(columnLayout3, columnParams);
                break;
        }
    }

    /**
     * Picks the tag background drawable by type id and always sets the given text. Ids 1 to 6, 16
     * and 17 have their own drawables. Any other id, such as 9, falls to default and reuses
     * corner_sport, the same background as id 5.
     */
    private void setTypeLabel(TextView tv, String text, int typeId) {
        switch (typeId) {
            case 1:
                tv.setBackgroundResource(R.drawable.corner_homework);
                tv.setText(text);
                break;
            case 2:
                tv.setBackgroundResource(R.drawable.corner_exam);
                tv.setText(text);
                break;
            case 3:
                tv.setBackgroundResource(R.drawable.corner_ann);
                tv.setText(text);
                break;
            case 4:
                tv.setBackgroundResource(R.drawable.corner_inner);
                tv.setText(text);
                break;
            case 5:
                tv.setBackgroundResource(R.drawable.corner_sport);
                tv.setText(text);
                break;
            case 6:
                tv.setBackgroundResource(R.drawable.corner_activity);
                tv.setText(text);
                break;
            case 16:
                tv.setBackgroundResource(R.drawable.corner_lianxi);
                tv.setText(text);
                break;
            case 17:
                tv.setBackgroundResource(R.drawable.corner_class);
                tv.setText(text);
                break;
            default:
                tv.setBackgroundResource(R.drawable.corner_sport);
                tv.setText(text);
                break;
        }
    }
}

/*
 * Binds home-school feedback entries to list rows: each row shows the student's reflection and the
 * parent's reply as HTML with bold labels, the date, an avatar, a recommend toggle, a delete
 * action and a grid of up to four attached images. getView reuses a recycled row through the
 * ViewHolder stored in its tag, then rewrites the row's fields from the entity at that position.
 * Clicks are delegated: the recommend listener reaches the owning HeadTeacherFeedBackFragment
 * through this adapter's fragment field, and a new delete listener is built on each bind. Images
 * load asynchronously through the shared ImageLoader singleton.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.HeadTeacherFeedBackFragment;
import cn.alvarel.alvarel2b.model.HeadTeacherFeedBackModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 家校反馈页面的Adapter
 */
public class FeedBackAdapter extends BaseListAdapter<HeadTeacherFeedBackModel.ListEntity> {

    /**
     * 家校反馈Fragment
     */
    HeadTeacherFeedBackFragment fragment;

    /**
     * Calls only the base no-arg constructor and leaves fragment null, so recommend clicks need an
     * adapter built with the three-argument constructor.
     */
    public FeedBackAdapter() {
    }

    /**
     * fragment is kept package-visible so FeedBackRecommendListener can call recommendFeedback on
     * it through this adapter.
     */
    public FeedBackAdapter(Context context, ArrayList<HeadTeacherFeedBackModel.ListEntity> list, HeadTeacherFeedBackFragment fragment) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no recycled row: inflate the item layout once and
        // cache its child views in a ViewHolder tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.headteacher_feedback_item, null);
            holder.stuContentView = (TextView) convertView.findViewById(R.id.head_teacher_feedbacl_lv_content_stu);
            holder.parentFeedbackView = (TextView) convertView.findViewById(R.id.head_teacher_feedbacl_lv_content_jiazhang);
            holder.iconView = (RoundedImageView) convertView.findViewById(R.id.head_teacher_feedbacl_lv_icon);
            holder.timeView = (TextView) convertView.findViewById(R.id.head_teacher_feedbacl_lv_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.head_teacher_feedbacl_lv_username);
            holder.recommendView = (TextView) convertView.findViewById(R.id.head_teacher_feedbacl_lv_recommend);
            holder.deleteView = (TextView) convertView.findViewById(R.id.head_teacher_feedbacl_lv_delete);
            holder.imgLayout = (LinearLayout) convertView.findViewById(R.id.head_teacher_feedbacl_lv_img_layout);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.home_work_lv_item_buttom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Everything below runs for both new and recycled rows, so any view whose state depends on
        // the entity must be set in every branch, or it keeps the previous item's value.
        final HeadTeacherFeedBackModel.ListEntity entity = items.get(position);
        // The content is concatenated after the bold label and parsed as HTML, so tags inside the
        // content are rendered too; a null content becomes the text "null" through string
        // concatenation.
        holder.stuContentView.setText(Html.fromHtml("<b>学生心得:</b>" + entity.getStudent_content()));
        holder.parentFeedbackView.setText(Html.fromHtml("<b>家长反馈:</b>" + entity.getParent_content()));
        holder.timeView.setText(entity.getDate());
        // With no avatar URL, cancel any download still pending for this recycled icon, so that a
        // late download cannot replace the letter avatar built from the student's name and sex.
        if (TextUtils.isEmpty(entity.getAvatar())) {
            ImageLoader.getInstance().cancelDisplayTask(holder.iconView);
            holder.iconView.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, entity.getStudent_name(), entity.getSex()));
        } else {
            ImageLoader.getInstance().displayImage(entity.getAvatar(), holder.iconView);
        }
        holder.titleView.setText(entity.getStudent_name());

        // Only is_recommend == 1 counts as recommended; any other value gets the normal icon and
        // gray text.
        if (entity.getIs_recommend() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.head_teacher_feedback_selected);
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to
            // its minimum size first; without this the icon would have empty bounds and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.recommendView.setCompoundDrawables(drawable, null, null, null);
            holder.recommendView.setTextColor(context.getResources().getColor(R.color.recommend_success));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.head_teacher_feedback_save_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.recommendView.setCompoundDrawables(drawable, null, null, null);
            holder.recommendView.setTextColor(context.getResources().getColor(R.color.gray_6));
        }

        // The bar holding recommend and delete is shown only for editable entries.
        if (entity.is_edit()) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }

        holder.recommendView.setClickable(true);
        // Listeners are rebuilt on every bind, so a recycled row's buttons act on the current
        // entity and position and not on the item the row showed before.
        holder.recommendView.setOnClickListener(new FeedBackRecommendListener(this, entity, position, holder));
        holder.deleteView.setClickable(true);

        holder.deleteView.setOnClickListener(new DeleteClickListener(this, position, entity));

        // The image count drives the grid: zero hides the layout, and more than four is capped at
        // four, so with six files only the first four are shown, in the four-tile case. With zero,
        // no switch case matches and the old child views stay inside the hidden layout.
        int size = entity.getFiles().size();
        if (size == 0) {
            holder.imgLayout.setVisibility(View.GONE);
        } else {
            holder.imgLayout.setVisibility(View.VISIBLE);
        }
        if (size > 4) {
            holder.imgLayout.setVisibility(View.VISIBLE);
            size = 4;
        }

        // The corner radius and the gap between tiles come from CommonUtils.dpToPx for 5 and 4 dp.
        int corner = CommonUtils.dpToPx(context, 5f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = CommonUtils.dpToPx(context, 4f);
        // setCornerRadius(int, int) takes a corner index (0..3) and the radius
        switch (size) {
            case 1:
                // Each case clears the existing children first, because the recycled layout still
                // holds the tiles of the item last bound to it.
                holder.imgLayout.removeAllViews();
                RoundedImageView image1 = new RoundedImageView(context);
                image1.setCornerRadius(corner);
                image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imgLayout.addView(image1, params);
                ImageLoader.getInstance().displayImage(entity.getFiles().get(0), image1);
                break;
            // Two tiles sit side by side and share one params object with weight 1, so each takes
            // half the width minus its right margin; the first tile gets corners 0 and 3, the
            // second gets corners 1 and 2.
            case 2:
                holder.imgLayout.removeAllViews();
                RoundedImageView image21 = new RoundedImageView(context);
                RoundedImageView image22 = new RoundedImageView(context);

                image21.setCornerRadius(0, corner);
                image21.setCornerRadius(3, corner);
                image22.setCornerRadius(1, corner);
                image22.setCornerRadius(2, corner);
                image21.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image22.setScaleType(ImageView.ScaleType.CENTER_CROP);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.rightMargin = margin;
                params.weight = 1;

                ImageLoader.getInstance().displayImage(entity.getFiles().get(0), image21);
                ImageLoader.getInstance().displayImage(entity.getFiles().get(1), image22);

                holder.imgLayout.addView(image21, params);
                holder.imgLayout.addView(image22, params);

                break;
            case 3:
                holder.imgLayout.removeAllViews();
                RoundedImageView image31 = new RoundedImageView(context);
                RoundedImageView image32 = new RoundedImageView(context);
                RoundedImageView image33 = new RoundedImageView(context);

                image31.setCornerRadius(1, corner);
                image32.setCornerRadius(2, corner);
                image33.setCornerRadius(0, corner);
                image33.setCornerRadius(3, corner);
                image31.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image32.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image33.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Three files: a horizontal column holds the third file alone and a vertical
                // column stacks the first and second, each column with weight 1; files 0 and 1 end
                // up in the right column and file 2 fills the left one.
                LinearLayout linear3 = new LinearLayout(context);
                LinearLayout linear32 = new LinearLayout(context);
                LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                p3.rightMargin = margin;
                p3.weight = 1;

                linear32.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams p32 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams p33 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // In the stacked column both tiles share p32 with weight 1, so they split the
                // height evenly.
                p32.weight = 1;
                p32.bottomMargin = margin;
                p33.bottomMargin = margin;

                ImageLoader.getInstance().displayImage(entity.getFiles().get(0), image31);
                ImageLoader.getInstance().displayImage(entity.getFiles().get(1), image32);
                ImageLoader.getInstance().displayImage(entity.getFiles().get(2), image33);

                linear32.addView(image31, p32);
                linear32.addView(image32, p32);

                linear3.addView(image33, p33);

                holder.imgLayout.addView(linear3, p3);
                holder.imgLayout.addView(linear32, p3);

                break;
            case 4:
                holder.imgLayout.removeAllViews();
                RoundedImageView image41 = new RoundedImageView(context);
                RoundedImageView image42 = new RoundedImageView(context);
                RoundedImageView image43 = new RoundedImageView(context);
                RoundedImageView image44 = new RoundedImageView(context);

                image41.setCornerRadius(0, corner);
                image42.setCornerRadius(3, corner);
                image43.setCornerRadius(1, corner);
                image44.setCornerRadius(2, corner);
                image41.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image42.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image43.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image44.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Four files: two vertical columns of weight 1, the left holding files 0 and 1 and
                // the right holding files 2 and 3, each tile with weight 1 and a bottom margin.
                LinearLayout linear41 = new LinearLayout(context);
                LinearLayout linear42 = new LinearLayout(context);
                LinearLayout.LayoutParams p41 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                p41.rightMargin = margin;
                p41.weight = 1;

                linear41.setOrientation(LinearLayout.VERTICAL);
                linear42.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams p42 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                p42.weight = 1;
                p42.bottomMargin = margin;

                ImageLoader.getInstance().displayImage(entity.getFiles().get(0), image41);
                ImageLoader.getInstance().displayImage(entity.getFiles().get(1), image42);
                ImageLoader.getInstance().displayImage(entity.getFiles().get(2), image43);
                ImageLoader.getInstance().displayImage(entity.getFiles().get(3), image44);

                linear41.addView(image41, p42);
                linear41.addView(image42, p42);

                linear42.addView(image43, p42);
                linear42.addView(image44, p42);

                holder.imgLayout.addView(linear41, p41);
                holder.imgLayout.addView(linear42, p41);

                break;
        }

        return convertView;
    }
}

/*
 * Feeds a two-group expandable list: group 0 shows feedback entries with an avatar, texts and a
 * photo grid, and group 1 shows parent comments with a public/private toggle. Both the child count
 * and the child view branch on the group index, reading feedbacks for 0 and comments for every
 * other index. Tapping a comment's button starts the chain CommentToggleListener,
 * ToggleConfirmListener, ToggleResultCallback, which reaches back through the package-visible
 * context, comments and fragment fields; on success it flips the comment's status and calls
 * notifyDataSetChanged so getChildView redraws the row. The comment count in the header is a
 * string given at construction and is not recomputed from the list.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.HeadActShowFragment;
import cn.alvarel.alvarel2b.model.HeadActCommentModel;
import cn.alvarel.alvarel2b.model.HeadActFeedbackModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HeadActExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Package-visible so the toggle listeners can build dialogs and toasts with it.
     */
    Context context;
    // 精彩反馈列表
    private ArrayList<HeadActFeedbackModel> feedbacks;
    // 家长评论列表
    ArrayList<HeadActCommentModel> comments;
    // 评论条数
    private String commentCount;
    /**
     * Its length fixes the group count at two; index 0 is the feedback header text, and index 1 is
     * appended after the comment count.
     */
    private String[] tabTitles = {"精彩反馈", "家长评论"};
    /**
     * Package-visible; ToggleConfirmListener calls its loadComments when a toggle is confirmed.
     */
    HeadActShowFragment fragment;

    /**
     * Both lists are kept as passed in, so later changes the caller makes to them show up after
     * notifyDataSetChanged; comments_count is only text for the header.
     */
    public HeadActExpandAdapter(Context context, ArrayList<HeadActFeedbackModel> feedbacks, ArrayList<HeadActCommentModel> comments, String comments_count, HeadActShowFragment fragment) {
        this.context = context;
        this.feedbacks = feedbacks;
        this.comments = comments;
        this.commentCount = comments_count;
        this.fragment = fragment;
    }

    /**
     * Always two groups, even when a list is empty; an empty feedback group keeps its header row
     * but hides the title.
     */
    @Override
    public int getGroupCount() {
        return tabTitles.length;
    }

    /**
     * Any group index other than 0 maps to the comment list.
     */
    @Override
    public int getChildrenCount(int i) {
        if (i == 0) {
            return feedbacks.size();
        } else {
            return comments.size();
        }
    }

    /**
     * getGroup and getChild return null, so callers work from positions and the adapter's own
     * lists rather than these objects.
     */
    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i2) {
        return null;
    }

    /**
     * Ids are the raw positions; with hasStableIds returning false, the list does not rely on them
     * across data changes.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i2) {
        return i2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            holder = new GroupViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.head_show_group_item, viewGroup, false);
            holder.title = (TextView) convertView.findViewById(R.id.show_group_title);
            convertView.setTag(holder);
        }

        // The feedback header is set to GONE when there is no feedback, so the empty group takes
        // no space; the comment header is always made visible, so a header reused from group 0
        // does not stay hidden, and a count of "12" gives the title "12条 家长评论".
        if (i == 0) {
            if(feedbacks.size()>0){
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(tabTitles[0]);
                holder.title.setBackgroundResource(R.color.backgroud_bg);
            } else {
                holder.title.setVisibility(View.GONE);
            }
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(commentCount + "条 " + tabTitles[1]);
            holder.title.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    /**
     * Group 0 builds a feedback row and any other group builds a comment row; each branch uses its
     * own holder type and layout, then fills every field from the model at i2.
     */
    @Override
    public View getChildView(int i, int i2, boolean b, View convertView, ViewGroup viewGroup) {
        FeedbackViewHolder holder1 = null;
        CommentViewHolder holder2 = null;
        if (i == 0) {
            if (holder1 != null) {
                holder1 = (FeedbackViewHolder) convertView.getTag();
            } else {
                holder1 = new FeedbackViewHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.head_show_child_one, viewGroup, false);
                holder1.avatar = (RoundedImageView) convertView.findViewById(R.id.item_avartar);
                holder1.name = (TextView) convertView.findViewById(R.id.item_name);
                holder1.date = (TextView) convertView.findViewById(R.id.item_date);
                holder1.parentFeedback = (TextView) convertView.findViewById(R.id.item_parent_feedback);
                holder1.studentFeedback = (TextView) convertView.findViewById(R.id.item_student_feedback);
                holder1.imageLayout = (LinearLayout) convertView.findViewById(R.id.img_layout);
                convertView.setTag(holder1);
            }

            HeadActFeedbackModel model = feedbacks.get(i2);
            // A null or empty avatar URL falls back to a letter avatar generated from the
            // student's name and sex; otherwise the image loader fetches the URL.
            if (TextUtils.isEmpty(model.getAvatar())) {
                holder1.avatar.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, model.getStudent_name(), model.getSex()));
            } else {
                ImageLoader.getInstance().displayImage(model.getAvatar(), holder1.avatar);
            }
            holder1.name.setText(model.getStudent_name());
            holder1.date.setText(model.getDate());
            holder1.parentFeedback.setText(model.getParent_content());
            holder1.studentFeedback.setText(model.getStudent_content());
            // imagelayout
            int num = model.getFiles().size();
            // The photo container is hidden when there are no files; otherwise the cases below
            // fill it.
            if (num==0){
                holder1.imageLayout.setVisibility(View.GONE);
            } else {
                holder1.imageLayout.setVisibility(View.VISIBLE);
            }
            // A radius of 5 dp and a gap of 4 dp are converted to pixels for the current screen
            // density.
            int radius = CommonUtils.dpToPx(context, 5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = CommonUtils.dpToPx(context, 4);
            LinearLayout.LayoutParams params2 = null;
            // Only the first four files are shown, so seven files still get the four-image layout.
            if (num > 4){
                num = 4;
            }
            // Each non-empty case starts with removeAllViews, which drops images added for an
            // earlier model before the new grid is built.
            switch (num) {
                case 0:
                    break;
                // One file fills the whole container, with all corners rounded by the single
                // radius call.
                case 1:
                    holder1.imageLayout.removeAllViews();
                    RoundedImageView image1 = new RoundedImageView(context);
                    image1.setCornerRadius(radius);
                    image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder1.imageLayout.addView(image1, params);
                    ImageLoader.getInstance().displayImage(model.getFiles().get(0), image1);
                    break;
                // Two files sit side by side with weight 1 each. The first image rounds corner
                // indices 0 and 3 and the second rounds 1 and 2, and the shared params give both a
                // right margin.
                case 2:
                    holder1.imageLayout.removeAllViews();
                    RoundedImageView image2 = new RoundedImageView(context);
                    RoundedImageView image3 = new RoundedImageView(context);
                    image2.setCornerRadius(0, radius);
                    image2.setCornerRadius(3, radius);
                    image3.setCornerRadius(1, radius);
                    image3.setCornerRadius(2, radius);
                    image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params2.rightMargin = margin;
                    params2.weight = 1;
                    ImageLoader.getInstance().displayImage(model.getFiles().get(0), image2);
                    ImageLoader.getInstance().displayImage(model.getFiles().get(1), image3);
                    holder1.imageLayout.addView(image2, params2);
                    holder1.imageLayout.addView(image3, params2);
                    break;
                // Three files: the third fills a column of its own on the left, and the first two
                // stack in a vertical column on the right; both columns get weight 1 and a right
                // margin.
                case 3:
                    holder1.imageLayout.removeAllViews();
                    //小图
                    RoundedImageView image4 = new RoundedImageView(context);
                    RoundedImageView image5 = new RoundedImageView(context);
                    //大图
                    RoundedImageView image6 = new RoundedImageView(context);
                    image4.setCornerRadius(1, radius);
                    image5.setCornerRadius(2, radius);
                    image6.setCornerRadius(0, radius);
                    image6.setCornerRadius(3, radius);
                    image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image5.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image6.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout layout1 = new LinearLayout(context);
                    LinearLayout layout2 = new LinearLayout(context);
                    params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params2.rightMargin = margin;
                    params2.weight = 1;
                    layout2.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Weight 1 on params3 splits the right column's height between the two small
                    // images, while params4 has no weight, so the large image fills its column;
                    // both keep a bottom margin.
                    params3.weight = 1;
                    params3.bottomMargin = margin;
                    params4.bottomMargin = margin;
                    ImageLoader.getInstance().displayImage(model.getFiles().get(0), image4);
                    ImageLoader.getInstance().displayImage(model.getFiles().get(1), image5);
                    ImageLoader.getInstance().displayImage(model.getFiles().get(2), image6);
                    //加入父容器
                    layout2.addView(image4, params3);
                    layout2.addView(image5, params3);
                    layout1.addView(image6, params4);
                    holder1.imageLayout.addView(layout1, params2);
                    holder1.imageLayout.addView(layout2, params2);
                    break;
                // Four files form two vertical columns of two, with files 0 and 1 on the left and
                // 2 and 3 on the right; each cell has weight 1 and a bottom margin.
                case 4:
                    holder1.imageLayout.removeAllViews();
                    RoundedImageView image7 = new RoundedImageView(context);
                    RoundedImageView image8 = new RoundedImageView(context);
                    RoundedImageView image9 = new RoundedImageView(context);
                    RoundedImageView image10 = new RoundedImageView(context);
                    image7.setCornerRadius(0, radius);
                    image8.setCornerRadius(3, radius);
                    image9.setCornerRadius(1, radius);
                    image10.setCornerRadius(2, radius);
                    image7.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image8.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image9.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image10.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout layout3 = new LinearLayout(context);
                    LinearLayout layout4 = new LinearLayout(context);
                    params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params2.rightMargin = margin;
                    params2.weight = 1;
                    layout3.setOrientation(LinearLayout.VERTICAL);
                    layout4.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    param2.weight = 1;
                    param2.bottomMargin = margin;
                    ImageLoader.getInstance().displayImage(model.getFiles().get(0), image7);
                    ImageLoader.getInstance().displayImage(model.getFiles().get(1), image8);
                    ImageLoader.getInstance().displayImage(model.getFiles().get(2), image9);
                    ImageLoader.getInstance().displayImage(model.getFiles().get(3), image10);
                    layout3.addView(image7, param2);
                    layout3.addView(image8, param2);
                    layout4.addView(image9, param2);
                    layout4.addView(image10, param2);
                    holder1.imageLayout.addView(layout3, params2);
                    holder1.imageLayout.addView(layout4, params2);
                    break;
            }
        } else {
            if (holder2 != null) {
                holder2 = (CommentViewHolder) convertView.getTag();
            } else {
                holder2 = new CommentViewHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.head_show_child_two, viewGroup, false);
                holder2.itemView = (RelativeLayout) convertView.findViewById(R.id.item_view);
                holder2.avatar = (RoundedImageView) convertView.findViewById(R.id.item_avartar);
                holder2.name = (TextView) convertView.findViewById(R.id.item_name);
                holder2.date = (TextView) convertView.findViewById(R.id.item_date);
                holder2.content = (TextView) convertView.findViewById(R.id.item_content);
                holder2.openButton = (TextView) convertView.findViewById(R.id.open_btn);
                convertView.setTag(holder2);
            }

            // Status 1 gives a white row with the public button style and the shenhe text; any
            // other status greys the row and uses the private style.
            HeadActCommentModel model = comments.get(i2);
            if (model.getStatus() == 1) {
                holder2.openButton.setBackgroundResource(R.drawable.comment_public);
                holder2.itemView.setBackgroundResource(R.color.white);
                holder2.openButton.setText(R.string.shenhe);
                holder2.openButton.setTextColor(context.getResources().getColor(R.color.dark_blue));
            } else {
                holder2.openButton.setBackgroundResource(R.drawable.comment_private);
                holder2.itemView.setBackgroundResource(R.color.gray);
                holder2.openButton.setText(R.string.notshenhe);
                holder2.openButton.setTextColor(context.getResources().getColor(R.color.gray_3));
            }

            // Same avatar fallback as the feedback row, with the null and empty checks written
            // out.
            if (model.getAvatar() == null || "".equals(model.getAvatar())) {
                holder2.avatar.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, model.getStudent_name(), model.getSex()));
            } else {
                ImageLoader.getInstance().displayImage(model.getAvatar(), holder2.avatar);
            }
            holder2.name.setText(model.getStudent_name());
            holder2.date.setText(model.getDate());
            holder2.content.setText(model.getContent());
            // A new listener is attached on every bind so it holds this row's current model and
            // i2; ToggleResultCallback later uses i2 to find the comment in the list.
            holder2.openButton.setOnClickListener(new CommentToggleListener(this, model, i2));
        }
        return convertView;
    }

    /**
     * Returning true lets the list deliver child clicks for both groups.
     */
    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

}

/*
 * Builds each row of a student feedback list: getView inflates or reuses a row, caches its views
 * in a FeedbackHolder stored as the row's tag, and then fills the row from the
 * TeacherInclassFeedbackModel at that position. The holder is kept in an adapter field rather than
 * a local variable. setPerformanceIcon therefore works on whichever row getView bound last, so it
 * must run only after getView has set that field. Each avatar is either loaded from an image URL
 * through ImageLoader or generated as a letter avatar.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.TeacherInclassFeedbackModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Description : 学生实时反馈全部
 */
public class FeedbackAdapter2 extends BaseListAdapter<TeacherInclassFeedbackModel> {
    /**
     * Holder of the row being bound right now; getView reassigns it on every call before
     * setPerformanceIcon reads it.
     */
    FeedbackHolder holder = null;

    /**
     * Evaluated once per adapter instance, when it is constructed, through the application's login
     * info.
     */
    private String imageDomain = K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE();

    public FeedbackAdapter2(Context context, ArrayList<TeacherInclassFeedbackModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag, so its views need no new lookup.
        if (convertView != null) {
            holder = (FeedbackHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_feedback_item, parent, false);
            holder = new FeedbackHolder(this);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.unread_avator);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.stuNo = (TextView) convertView.findViewById(R.id.tv_stuid);
            holder.image = (ImageView) convertView.findViewById(R.id.ib_image);
            holder.stage = (TextView) convertView.findViewById(R.id.finish_stage);
            holder.finishTime = (TextView) convertView.findViewById(R.id.tv_finishtime);
            convertView.setTag(holder);
        }

        TeacherInclassFeedbackModel stu = (TeacherInclassFeedbackModel) items.get(position);
        int performenceIndex = stu.getClass_performance();
        // Sets the row's icon background and stage label from the student's class_performance
        // value.
        setPerformanceIcon(performenceIndex);

        // When there is no avatar URL, any pending load for this view is cancelled first, so an
        // image still loading for the row's earlier student cannot replace the letter avatar.
        if (TextUtils.isEmpty(stu.getAvatar())) {
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, stu.getName(), stu.getSex()));
        } else {
            // A non-empty avatar is turned into a thumbnail URL before loading.
            String imageUrl = CommonUtils.getQiniuThumbnailUrl(context, stu.getAvatar());
            ImageLoader.getInstance().displayImage(imageUrl, holder.avatar);
        }

        holder.name.setText(stu.getName());
        holder.stuNo.setText(stu.getSequence_no());
        // The finish time view is hidden for every row of this adapter.
        holder.finishTime.setVisibility(View.GONE);

        return convertView;
    }

    /*反馈图标*/
    void setPerformanceIcon(int performenceIndex) {
        // Values 0 to 3 each pick an icon and a label. Any other value changes neither, so a
        // recycled row keeps what its previous student showed.
        switch (performenceIndex) {
            case 0:
                //未完成
                holder.image.setBackgroundResource(R.mipmap.unfinished_click);
                holder.stage.setText(R.string.absence);
                break;
            case 1:
                //批评
                holder.image.setBackgroundResource(R.mipmap.criticism_click);
                holder.stage.setText(R.string.class_exception);
                break;
            case 2:
                //正常
                holder.image.setBackgroundResource(R.mipmap.normal_click);
                holder.stage.setText(R.string.normal);
                break;
            case 3:
                //褒扬
                holder.image.setBackgroundResource(R.mipmap.praise_click);
                holder.stage.setText(R.string.praise);
                break;
        }

    }

}

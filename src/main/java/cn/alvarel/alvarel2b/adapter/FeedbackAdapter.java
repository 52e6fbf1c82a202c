/*
 * Binds homework feedback entries to rows showing a student's avatar, name, number, time spent and
 * an evaluation icon with its label. getView sets the shared holder field and only then calls
 * setEvaluateState, which writes through that field, so the two must run in that order for the
 * same row. Avatars load from their URL or fall back to a letter avatar built from the student's
 * name and sex.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HomeFeedbackList;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 作业点评的适配器
 */
public class FeedbackAdapter extends BaseListAdapter<HomeFeedbackList>{

    private Map<Integer,View> viewCache = new HashMap<Integer,View>();
    /**
     * Points at the holder of the row currently being bound; getView reassigns it on each call and
     * setEvaluateState writes through it.
     */
    FeedbackViewHolder2 holder;

    public FeedbackAdapter(Context context, ArrayList<HomeFeedbackList> items){
        super(context,items);
    }

    /**
     * 设置点评状态
     * @param num
     */
    void setEvaluateState(int num){
        // Codes 1 to 4 select praise, normal, class_exception and unfinish; any other code sets
        // nothing, so a recycled row keeps the icon and text it last showed.
        switch(num){
            case 1:
                holder.statusImage.setBackgroundResource(R.mipmap.praise_click);
                holder.stageText.setText(R.string.praise);
                break;
            case 2:
                holder.statusImage.setBackgroundResource(R.mipmap.normal_click);
                holder.stageText.setText(R.string.normal);
                break;
            case 3:
                holder.statusImage.setBackgroundResource(R.mipmap.criticism_click);
                holder.stageText.setText(R.string.class_exception);
                break;
            case 4:
                holder.statusImage.setBackgroundResource(R.mipmap.unfinished_click);
                holder.stageText.setText(R.string.unfinish);
                break;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if(convertView != null){
            //如果缓存convertView不为空，则直接取出holder

            holder = (FeedbackViewHolder2)convertView.getTag();
        }else{
            //如果缓存convertView为空，新建一个holder，读取已预定好格式的模板item

            convertView = LayoutInflater.from(context).inflate(R.layout.home_feedback_item, parent, false);
            holder = new FeedbackViewHolder2(this);
            holder.avatar = (RoundedImageView)convertView.findViewById(R.id.unread_avator);
            holder.name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.studentNo = (TextView)convertView.findViewById(R.id.tv_stuid);
            holder.minutes = (TextView)convertView.findViewById(R.id.tv_minutes);
            holder.statusImage = (ImageView)convertView.findViewById(R.id.ib_image);
            holder.stageText = (TextView)convertView.findViewById(R.id.finish_stage);
            convertView.setTag(holder);
        }
        //为holder填充数据
        HomeFeedbackList model = items.get(position);
        // An empty or null avatar URL falls to the letter avatar; cancelDisplayTask stops any load
        // still pending for this reused image view so it cannot later cover the letter avatar.
        if (model.getAvatar() != null && !"".equals(model.getAvatar())) {
            ImageLoader.getInstance().displayImage(model.getAvatar(),holder.avatar);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setOriginImageDrawable(CommonUtils.createLetterAvatar(context,model.getStudent_name(),model.getSex()));
        }
        holder.name.setText(model.getStudent_name());
        holder.studentNo.setText(model.getStudent_no());
        String time = model.getSpend_time();
        // An empty or null spend time clears the text so a recycled row does not show the previous
        // student's minutes; otherwise 25 becomes "25分钟".
        if(!"".equals(time)&&time!=null){
            holder.minutes.setText(time+"分钟");
        }else {
            holder.minutes.setText("");
        }
        // Integer.parseInt throws NumberFormatException when the evaluate string is not an
        // integer, for example when it is empty or null.
        int intStatus = Integer.parseInt(model.getEvaluate());
        setEvaluateState(intStatus);
        return convertView;
    }
}

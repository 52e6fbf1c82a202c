/*
 * Shows the contents of one homework: its course, date, time needed, class, text, photos, and a
 * bar of four evaluation counts. It must be created through newInstance, which stores the homework
 * and class ids that onCreate reads back. Once the views are bound, afterViews calls loadDetail,
 * which formats detailUrl with the ids and sends a signed GET. parseDetailResponse turns a reply
 * body into a HomeworkDetailModel and passes it to showDetail, which fills every view and replaces
 * the photo list. onPhotoItemClick later reads that list.
 */
package cn.alvarel.alvarel2b.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.PhotoPagerActivity_;
import cn.alvarel.alvarel2b.adapter.ImageAdapter;
import cn.alvarel.alvarel2b.model.HomeworkDetailModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 作业详情界面 - 作业内容
 */
@EFragment
public class HomeworkContentFragment extends BaseFragment {
    @ViewById(R.id.detail_course_name)
    TextView courseNameView;
    @ViewById(R.id.tvDate)
    TextView dateView;
    @ViewById(R.id.detail_complete_time)
    TextView completeTimeView;
    @ViewById(R.id.detail_create_time)
    TextView createTimeView;
    @ViewById(R.id.detail_class_name)
    TextView classNameView;
    @ViewById(R.id.tvUnvalued)
    TextView unvaluedView;
    @ViewById(R.id.tvPraise)
    TextView praiseView;
    @ViewById(R.id.tvCriticize)
    TextView criticizeView;
    @ViewById(R.id.tvUnsubmit)
    TextView unsubmitView;
    @ViewById(R.id.detail_content)
    TextView contentView;
    @ViewById(R.id.detail_photo)
    ScrollLessGridView photoGrid;

    private String homeworkId;
    private String classId;
    /**
     * The session id is read once, when the fragment object is constructed. %1$s takes the
     * homework id and %2$s takes the class id in loadDetail.
     */
    private String detailUrl = K12Application.getInstance().getSessionId()
            + "/homework/api/homework/detail.json?homework_id=%1$s&class_id=%2$s";
    /**
     * Empty until showDetail replaces it with the model's file list, so a photo click before any
     * reply opens the pager with no files.
     */
    private ArrayList<String> files = new ArrayList<>();

    /**
     * 格式化耗时的文字
     */
    private String formatSpendTime(Float spendTime) {
        // Hours are used only above 1, with leftover minutes truncated. For example, 2.5 gives 2
        // and 30, so "2小时30分钟"; 3.0 gives "3小时". Exactly 1.0 takes the minutes branch and gives
        // "60分钟", and 0.25 gives "15分钟".
        String result;
        if (spendTime > 1) {
            int hour = (int) Math.floor(spendTime);
            // The fractional hour is converted to minutes. When that is 0, the minutes part is
            // dropped on the next lines.
            int minute = (int) Math.floor((spendTime - hour) * 60);
            if (minute > 0) {
                result = hour + "小时" + minute + "分钟";
            } else {
                result = hour + "小时";
            }
        } else {
            int minute = (int) Math.floor(spendTime * 60);
            result = minute + "分钟";
        }
        return result;
    }

    public static HomeworkContentFragment newInstance(String homeworkId, String classId) {
        // The subclass is created because it binds the @ViewById fields and posts showDetail onto
        // the main thread.
        HomeworkContentFragment frag=new HomeworkContentFragment_();
        Bundle args = new Bundle();
        args.putString("homeworkId", homeworkId);
        args.putString("classId", classId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * 照片的点击事件
     */
    @ItemClick(R.id.detail_photo)
    void onPhotoItemClick(int i) {
        // The pager gets the whole file list plus the clicked index, so it can open at that photo.
        PhotoPagerActivity_.intentBuilder(getActivity()).extra("files",files).extra("position",i).start();
    }

    /**
     * 界面渲染
     * @param detailModel 数据源
     */
    @UiThread
    void showDetail(HomeworkDetailModel detailModel){
        String course_name = detailModel.getCourse_name();
        String date = detailModel.getDate();
        // Seconds become milliseconds by appending three zeros: "1500000000" becomes
        // 1500000000000.
        String dateStr = date+"000";
        if(date != null){
            long dateLong = Long.parseLong(dateStr);
            Calendar calendar=Calendar.getInstance();
            // Month and day are taken in the device's default time zone. MONTH is zero-based,
            // hence the +1 on the next line.
            calendar.setTimeInMillis(dateLong);
            int day=calendar.get(Calendar.DAY_OF_MONTH);
            int month=calendar.get(Calendar.MONTH)+1;
            dateView.setText(String.valueOf(month) + "月" + String.valueOf(day) + "日");
        }
        // spend_time must be a numeric string; for example, "1.5" is shown as "1小时30分钟".
        Float spend_time = Float.parseFloat(detailModel.getSpend_time());
        String create_time = detailModel.getCreate_time();
        String grade = detailModel.getGrade_name();
        String className = detailModel.getClass_name();
        // The evaluate list must hold at least four entries, in this order: unevaluated, praise,
        // criticize, unsubmitted.
        String unevaluated = detailModel.getEvaluate().get(0);
        String praise = detailModel.getEvaluate().get(1);
        String criticize = detailModel.getEvaluate().get(2);
        String unsubmit = detailModel.getEvaluate().get(3);
        courseNameView.setText(course_name + "作业内容");
        completeTimeView.setText(formatSpendTime(spend_time));
        createTimeView.setText(CommonUtils.formatHourMinute(create_time));
        // Only the first two characters of the grade name are kept, then the class name follows.
        // The grade name must be at least two characters long.
        classNameView.setText(grade.substring(0, 2) + className);
        contentView.setText(detailModel.getContent());
        // When all four counts are "0", every segment turns gray and keeps its existing layout
        // params.
        if ("0".equals(unevaluated) && "0".equals(praise) && "0".equals(criticize) && "0".equals(unsubmit)) {
            unvaluedView.setBackgroundResource(R.color.gray);
            praiseView.setBackgroundResource(R.color.gray);
            criticizeView.setBackgroundResource(R.color.gray);
            unsubmitView.setBackgroundResource(R.color.gray);
        } else {
            unvaluedView.setBackgroundResource(R.color.unvalued);
            praiseView.setBackgroundResource(R.color.praise);
            criticizeView.setBackgroundResource(R.color.criticize);
            unsubmitView.setBackgroundResource(R.color.unsubmit);
            // Each count becomes a LinearLayout weight, so segments share the row in proportion.
            // For example, counts 3, 5, 1, 1 give widths in the ratio 3:5:1:1. Every count must
            // parse as an int.
            unvaluedView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,Integer.parseInt(unevaluated)));
            praiseView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,Integer.parseInt(praise)));
            criticizeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,Integer.parseInt(criticize)));
            unsubmitView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,Integer.parseInt(unsubmit)));
        }
        // Replaces the list that onPhotoItemClick hands to the pager, so clicks match the images
        // in the grid adapter.
        files = detailModel.getFiles();
        photoGrid.setAdapter(new ImageAdapter(getActivity(), files));

    }

    /**
     * 初始化
     */
    @AfterViews
    void afterViews(){
        // Runs only after the views are bound, so showDetail has views to write to.
        loadDetail();
    }

    /**
     * 加载该作业的详情
     */
    void loadDetail() {
        String homeworkUrl = String.format(detailUrl,homeworkId,classId);
        prefStore.getSigned(getActivity(), homeworkUrl,
                new HomeworkContentResponseHandler(this));
    }

    void parseDetailResponse(byte[] bytes){
        if(bytes != null){
            try{
                // The bytes are decoded with the platform default charset.
                String resultString = new String(bytes);

                GsonBuilder builder = new GsonBuilder();
                // Only model fields marked @Expose are filled from the JSON.
                builder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = builder.create();
                HomeworkDetailModel detailModel = gson.fromJson(resultString,HomeworkDetailModel.class);
                showDetail(detailModel);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment comes from newInstance.
        homeworkId = getArguments().getString("homeworkId");
        classId = getArguments().getString("classId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homework_content, container, false);
    }
}

/*
 * Lists the students of a practice, one row each, with avatar, name, student number, time used,
 * score rate, a submission-state label and, when the student has errors, a grid of error entries
 * drawn by ErrorStateAdapter. The label text and background come from the same commit and evaluate
 * flags. Rows are recycled through a PiGaiViewHolder kept in the view tag, so each getView call
 * resets every field it shows.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PractiseDetailsPiGaiListModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PractiseDetailsPiGaiAdapter extends BaseListAdapter<PractiseDetailsPiGaiListModel.ListsEntity> {

    /**
     * Holds only the adapter built for the most recently drawn row; each row's grid keeps the
     * adapter it was given.
     */
    private ErrorStateAdapter gridAdapter;

    public PractiseDetailsPiGaiAdapter() {
    }

    public PractiseDetailsPiGaiAdapter(Context context, ArrayList<PractiseDetailsPiGaiListModel.ListsEntity> items) {
        super(context, items);
    }

    /**
     * Maps the commit and evaluate flags to a drawable. Not committed (0) gives the not-finished
     * background, committed (1) with evaluate 0 gives not-started, and 1 with evaluate 1 gives
     * done. Any other combination, such as is_commit 2, falls back to not-finished.
     */
    private int stateBackground(int is_commit, int evaluate) {
        int background = R.drawable.active_not_finish;

        if (is_commit == 0) {
            background = R.drawable.active_not_finish;
        } else {
            if (is_commit == 1 && evaluate == 0) {
                background = R.drawable.active_not_start;
            } else if (is_commit == 1 && evaluate == 1) {
                background = R.drawable.active_is_done;
            }
        }

        return background;
    }

    /**
     * Uses the same cases as stateBackground, giving not submitted, submitted and reviewed.
     * Unmatched combinations read not submitted, so the label always matches its background.
     */
    private String stateText(int is_commit, int evaluate) {
        String stateText = "未提交";

        if (is_commit == 0) {
            stateText = "未提交";
        } else {
            if (is_commit == 1 && evaluate == 0) {
                stateText = "已提交";
            } else if (is_commit == 1 && evaluate == 1) {
                stateText = "已批阅";
            }
        }

        return stateText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PiGaiViewHolder piGaiViewHolder;
        if (convertView == null) {
            piGaiViewHolder = new PiGaiViewHolder(this);
            convertView = View.inflate(context, R.layout.item_practise_details_pigai_item, null);
            piGaiViewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.item_practise_details_pigai_root);
            piGaiViewHolder.nameText = (TextView) convertView.findViewById(R.id.item_practise_details_pigai_name);
            piGaiViewHolder.numberText = (TextView) convertView.findViewById(R.id.item_practise_details_pigai_no);
            piGaiViewHolder.usedTimeText = (TextView) convertView.findViewById(R.id.item_practise_details_pigai_usedtime);
            piGaiViewHolder.percentText = (TextView) convertView.findViewById(R.id.item_practise_details_pigai_percent);
            piGaiViewHolder.stateText = (TextView) convertView.findViewById(R.id.item_practise_details_pigai_state);
            piGaiViewHolder.errorGrid = (ScrollLessGridView) convertView.findViewById(R.id.item_practise_details_pigai_error_code_gridview);
            // These touch flags are set only when the row is inflated; recycled rows keep them.
            piGaiViewHolder.errorGrid.setClickable(false);
            piGaiViewHolder.errorGrid.setPressed(false);
            piGaiViewHolder.errorGrid.setEnabled(false);
            piGaiViewHolder.avatar = (RoundedImageView) convertView.findViewById(R.id.item_practise_details_pigai_avator);
            piGaiViewHolder.nameText = (TextView) convertView.findViewById(R.id.item_practise_details_pigai_name);
            piGaiViewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.item_practise_details_pigai_buttom_ll);
            convertView.setTag(piGaiViewHolder);
        }else {
            piGaiViewHolder = (PiGaiViewHolder) convertView.getTag();
        }
        PractiseDetailsPiGaiListModel.ListsEntity classModelListEntity = items.get(position);

        // With no avatar, any pending image load into this recycled view is cancelled first, so a
        // late load cannot replace the letter avatar built from the name and sex.
        if (TextUtils.isEmpty(classModelListEntity.getAvatar())) {
            ImageLoader.getInstance().cancelDisplayTask(piGaiViewHolder.avatar);
            piGaiViewHolder.avatar.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, classModelListEntity.getName(), classModelListEntity.getSex() + ""));
        } else {
            // Otherwise the avatar value goes through CommonUtils.getQiniuThumbnailUrl, and
            // ImageLoader displays the result.
            ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, classModelListEntity.getAvatar()), piGaiViewHolder.avatar);
        }

        piGaiViewHolder.nameText.setText(classModelListEntity.getName());
        piGaiViewHolder.numberText.setText("学号:" + classModelListEntity.getSequence_no());
        piGaiViewHolder.percentText.setText("--");
        // An empty or "0" spend time shows "--"; any other text is shown as is.
        if (!TextUtils.isEmpty(classModelListEntity.getSpend_time()) && !"0".equals(classModelListEntity.getSpend_time())) {
            piGaiViewHolder.usedTimeText.setText(classModelListEntity.getSpend_time());
        } else {
            piGaiViewHolder.usedTimeText.setText("--");
        }

        // Likewise, an empty or "0%" score rate shows "--", and other text such as "85%" is shown
        // unchanged.
        if (!TextUtils.isEmpty(classModelListEntity.getScore_rate()) && !"0%".equals(classModelListEntity.getScore_rate())) {
            piGaiViewHolder.percentText.setText(classModelListEntity.getScore_rate());
        } else {
            piGaiViewHolder.percentText.setText("--");
        }
        piGaiViewHolder.stateText.setBackgroundResource(stateBackground(classModelListEntity.getIs_commit(), classModelListEntity.getEvaluate()));
        piGaiViewHolder.stateText.setText(stateText(classModelListEntity.getIs_commit(), classModelListEntity.getEvaluate()));

        // A null or empty error list hides the bottom panel; otherwise a new ErrorStateAdapter is
        // bound to this row's grid on every call.
        ArrayList<PractiseDetailsPiGaiListModel.ListsEntity.ErrorStateEntity> errorStates = classModelListEntity.getErrors();
        if (errorStates != null && errorStates.size() > 0) {
            piGaiViewHolder.bottomLayout.setVisibility(View.VISIBLE);
            gridAdapter = new ErrorStateAdapter(context, errorStates);
            piGaiViewHolder.errorGrid.setAdapter(gridAdapter);
        }else {
            piGaiViewHolder.bottomLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}

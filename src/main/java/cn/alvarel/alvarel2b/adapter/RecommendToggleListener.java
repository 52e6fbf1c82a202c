/*
 * Runs after a recommend request finishes. On success it flips the item's is_recommend between 1
 * and 0, then restyles the row's recommend text with either the selected icon and
 * recommend_success color or the normal icon and gray color. For example, a flag of 0 becomes 1
 * and gets the selected style.
 */
package cn.alvarel.alvarel2b.adapter;

import android.graphics.drawable.Drawable;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.SubmitCallback;

class RecommendToggleListener implements SubmitCallback {
    final FeedBackRecommendListener owner;
    RecommendToggleListener(FeedBackRecommendListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (!isSuccess) {
            return;
        }
        // A failed request leaves the flag as it was; 1 is the only value treated as recommended.
        if (owner.adapter.items.get(owner.position).getIs_recommend() == 1) {
            owner.adapter.items.get(owner.position).setIs_recommend(0);
        } else {
            owner.adapter.items.get(owner.position).setIs_recommend(1);
        }
        // The style is picked from owner.entity's flag, read after the toggle above.
        if (owner.entity.getIs_recommend() == 1) {
            Drawable drawable = owner.adapter.context.getResources().getDrawable(R.mipmap.head_teacher_feedback_selected);
            // setCompoundDrawables draws using the drawable's own bounds, so they are first set to
            // its minimum size; with no bounds set, the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            owner.holder.recommendView.setCompoundDrawables(drawable, null, null, null);
            owner.holder.recommendView.setTextColor(owner.adapter.context.getResources().getColor(R.color.recommend_success));
        } else {
            Drawable drawable = owner.adapter.context.getResources().getDrawable(R.mipmap.head_teacher_feedback_save_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            owner.holder.recommendView.setCompoundDrawables(drawable, null, null, null);
            owner.holder.recommendView.setTextColor(owner.adapter.context.getResources().getColor(R.color.gray_6));
        }
    }
}

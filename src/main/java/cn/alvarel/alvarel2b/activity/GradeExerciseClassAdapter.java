/*
 * Lists class names for the activity as one black TextView row per entry, and reuses rows through
 * a ClassViewHolder stored in each view's tag.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseListAdapter;
import cn.alvarel.alvarel2b.reponse.GradeExerciseAnalysisResponse;

import java.util.ArrayList;

class GradeExerciseClassAdapter extends BaseListAdapter<GradeExerciseAnalysisResponse.ExerciseEntity.AllClassEntity> {
    final GradeExerciseAnalysisActivity activity;
    public GradeExerciseClassAdapter(GradeExerciseAnalysisActivity activity, Context context, ArrayList list) { super(context, list); this.activity = activity; }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ClassViewHolder holder;
            // Only a new row is inflated and set up. A recycled view already carries its holder in
            // the tag, so the lookup and the color aren't repeated.
            if (view == null) {
                holder = new ClassViewHolder(this);
                view = View.inflate(context, R.layout.item_name_textview, null);
                holder.nameText = (TextView) view.findViewById(R.id.name_text);
                holder.nameText.setTextColor(context.getResources().getColor(
                        R.color.black));
                view.setTag(holder);
            } else {
                holder = (ClassViewHolder) view.getTag();
            }

            // The text is set on every call, since a recycled row still shows the name of its
            // earlier item.
            holder.nameText.setText(items.get(i).getClass_name());
            return view;
        }
    }

/*
 * Caches the views of one group header row of PractiseDetailsAdapter, including the section-title
 * block that is shown only where the question type changes.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder3 {
    final PractiseDetailsAdapter adapter;

    LinearLayout topLayout;
    TextView sectionTitle;
    TextView knowledgeTitle;
    TextView scoreRate;
    ImageView expandIcon;

    GroupViewHolder3(PractiseDetailsAdapter adapter) {
        this.adapter = adapter;
    }
}

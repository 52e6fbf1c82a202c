/*
 * Caches a question header's number, knowledge, rate and arrow views for AnalysisExpandAdapter
 * group rows.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AnalysisGroupHolder {
    TextView numberView;
    TextView knowledgeView;
    TextView rateView;
    ImageView arrowView;
}

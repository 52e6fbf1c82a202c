/*
 * Caches the type heading and nested question list of one AnalysisAdapter row.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.ScrollExpandListView;

/**
 * Filled once when a row is inflated and reused through the view tag.
 */
class AnalysisHolder {
    TextView typeView;
    ScrollExpandListView questionListView;
}

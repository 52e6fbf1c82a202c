/*
 * Caches the class rate grid inside each AnalysisExpandAdapter child row.
 */
package cn.alvarel.alvarel2b.adapter;

import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

class ClassGridHolder {
    ScrollLessGridView classGrid;
}

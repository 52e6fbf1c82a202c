/*
 * Caches one tab's text view so SubjectTabAdapter can rebind recycled tab views.
 */
package cn.alvarel.alvarel2b.fragment;

import android.widget.TextView;

class SubjectTabHolder {
  TextView textView;
  final SubjectTabAdapter adapter;

  SubjectTabHolder(SubjectTabAdapter adapter) {
    this.adapter = adapter;
  }
}

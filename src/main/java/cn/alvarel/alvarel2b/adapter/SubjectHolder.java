/*
 * Holds the name view of one course row for SubjectAdapter.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class SubjectHolder {
   TextView name;
   // owning adapter
   final SubjectAdapter adapter;

   SubjectHolder(SubjectAdapter adapter) {
      this.adapter = adapter;
   }
}

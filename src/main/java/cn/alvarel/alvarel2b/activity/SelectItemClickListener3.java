/*
 * Routes a tap on a list row to InnerSelectActivity_.onSchoolItemClick with only the row position;
 * the view and row id are not used.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener3 implements AdapterView.OnItemClickListener{
        final InnerSelectActivity_ activity;

        SelectItemClickListener3(InnerSelectActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.onSchoolItemClick(position);
        }
    }

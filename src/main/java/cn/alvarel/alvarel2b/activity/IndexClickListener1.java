/*
 * Sends each click on its view to onNavClick of the index activity, passing the clicked view
 * along.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.View;

class IndexClickListener1 implements View.OnClickListener {
    final IndexActivity_ activity;

    IndexClickListener1(IndexActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNavClick(view);
    }
}

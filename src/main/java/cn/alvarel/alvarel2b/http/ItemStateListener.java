/*
 * Callback contract for reporting a view's boolean state at a list position.
 */
package cn.alvarel.alvarel2b.http;

import android.view.View;

public interface ItemStateListener {
    void onItemState( View v, int position, boolean state);
}

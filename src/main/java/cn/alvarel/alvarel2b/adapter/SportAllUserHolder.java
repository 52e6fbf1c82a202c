/*
 * Holds the four text views of one student row, reused by SportAllUserAdapter through the row's
 * tag.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.TextView;

class SportAllUserHolder {
    TextView stuNo;
    TextView name;
    TextView level;
    TextView score;
    // owning adapter
    final SportAllUserAdapter adapter;

    SportAllUserHolder(SportAllUserAdapter adapter) {
        this.adapter = adapter;
    }
}

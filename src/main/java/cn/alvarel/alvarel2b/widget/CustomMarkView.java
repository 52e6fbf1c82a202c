/*
 * MPAndroidChart calls refreshContent with the entry under the marker before drawing it. The
 * layout inflated from layoutResource must contain a TextView with id marker_content, which the
 * constructor looks up once.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

/**
 * 折线图选中点的提示：显示该点携带的均分文本
 */
public class CustomMarkView extends MarkerView {

    private TextView contentView;

    public CustomMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = (TextView) findViewById(R.id.marker_content);
    }

    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        // String.valueOf prints "null" when the entry carries no data.
        contentView.setText(String.valueOf(e.getData()));
    }
}

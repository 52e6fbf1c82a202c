/*
 * A WebView with a thin horizontal progress bar laid over its top edge, with JavaScript on and
 * zoom allowed but no built-in zoom controls. The bar is a child view placed with AbsoluteLayout
 * parameters and kept at the visible top as the page scrolls. The page and chrome clients are
 * handed this view, and the title listener is stored for other code to call.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import cn.alvarel.alvarel2b.R;

/**
 * 带进度条的WebView
 */

public class ProgressWebView extends WebView {

    ProgressBar progressBar;
    /**
     * WebView标题改变监听事件
     */
    public TitleChangeListener titleListener;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // Full width and 10 pixels high, at position 0,0 in the WebView's own coordinates.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 10, 0, 0));
        Drawable drawable = context.getResources().getDrawable(R.drawable.color_progressbar);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        setWebViewClient(new ProgressWebViewClient(this));
        setWebChromeClient(new ProgressWebChromeClient(this));
        // 支持放大缩小
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX,
                                   int oldScrollY) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        // Scroll offsets are in content coordinates, so copying them keeps the bar pinned to the
        // top of what is on screen.
        lp.x = scrollX;
        lp.y = scrollY;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * WebView标题改变监听
     * @param titleListener 标题监听对象
     */
    public void setOnWebViewTitleListener(TitleChangeListener titleListener) {
        this.titleListener = titleListener;
    }

    public void setProgressBarGone() {
        progressBar.setVisibility(GONE);
    }
}

/*
 * Shows a confirm/cancel dialog in the MyDialog style with a message and an optional description
 * line, and passes button taps on to a ConfirmDialogListener. The text is given to a constructor,
 * and the views are looked up and filled in onCreate. The dialog itself is the click handler for
 * both buttons, so the listener should be set with setListener before the dialog is shown.
 */
package cn.alvarel.alvarel2b.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

/**
 * 自定义Dialog
 */
public class MyCustomDialog extends Dialog implements View.OnClickListener {

    private String message;
    private String description;
    /**
     * Called on each button tap. The dialog does not dismiss itself here, so closing it is up to
     * the listener.
     */
    private ConfirmDialogListener listener;
    private TextView messageView;
    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView descView;

    public MyCustomDialog(Context context, String message) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.message = message;
    }

    public MyCustomDialog(Context context, String message, String description) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.message = message;
        this.description = description;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    //取消和确定的点击监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_btn:
                listener.onCancel();
                break;
            case R.id.confirm_btn:
                listener.onConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.delete_dialog);        //传入布局
        messageView = (TextView) findViewById(R.id.dialog_msg);
        messageView.setText(message);
        descView = (TextView) findViewById(R.id.dialog_desc);
        // A null or empty description hides the line as GONE, so it takes no space. The
        // two-argument constructor always ends up on this branch.
        if(TextUtils.isEmpty(description)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(description);
        }
        cancelButton = (TextView) findViewById(R.id.cancle_btn);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
    }
}

/*
 * Shows a dialog fragment anchored to the bottom, whose panel is built in code. It holds one
 * full-width button per other title, then the cancel button; each button is tagged with its index,
 * or -1 for cancel. The titles and the touch-outside flag are saved in the instance state and read
 * back in onCreate. The listener is not saved, so a recreated sheet reports nothing. dismissed
 * lets dismiss act only once, and onDismiss reports isCancel to the listener once and then drops
 * it.
 */
package cn.alvarel.alvarel2b.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Sheet of buttons at the bottom of the screen (after baoyz ActionSheetForAndroid): the other
 * buttons in order, then the cancel button. A tap on another button reports its index; any tap
 * closes the sheet.
 */
public class ActionSheet extends DialogFragment implements View.OnClickListener {

    String cancelTitle;
    String[] otherTitles;
    boolean cancelableOnTouchOutside;
    ActionSheetListener listener;
    boolean dismissed;
    /**
     * Starts true and turns false only when a non-cancel button is tapped. So back, an outside tap
     * or the cancel button all report a cancel.
     */
    private boolean isCancel = true;

    public static ActionSheetBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ActionSheetBuilder(fragmentManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cancelTitle = savedInstanceState.getString("cancelTitle");
            otherTitles = savedInstanceState.getStringArray("otherTitles");
            cancelableOnTouchOutside = savedInstanceState.getBoolean("cancelableOnTouchOutside");
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cancelTitle", cancelTitle);
        outState.putStringArray("otherTitles", otherTitles);
        outState.putBoolean("cancelableOnTouchOutside", cancelableOnTouchOutside);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is set here because the fragment is shown as a dialog, so these window
        // settings apply before the panel appears.
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        // Runs otherTitles.length + 1 times, and the last pass, where i equals the length, makes
        // the cancel button. For example, two titles give buttons tagged 0, 1 and -1.
        for (int i = 0; i <= otherTitles.length; i++) {
            Button button = new Button(getActivity());
            button.setText(i < otherTitles.length ? otherTitles[i] : cancelTitle);
            button.setTag(i < otherTitles.length ? i : -1);
            button.setOnClickListener(this);
            panel.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return panel;
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an autoboxed Integer, so the cast gets back the index, or -1 for
        // cancel.
        int position = (Integer) v.getTag();
        if (position >= 0) {
            isCancel = false;
            if (listener != null) {
                listener.onSheetButtonClicked(this, position);
            }
        }
        dismiss();
    }

    /**
     * Uses dismissAllowingStateLoss, so a tap after the activity has saved its state does not
     * throw; the flag keeps a second call from dismissing again.
     */
    @Override
    public void dismiss() {
        if (!dismissed) {
            dismissed = true;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set here too, so the builder's isShowing turns false when the sheet closes by back or an
        // outside tap.
        dismissed = true;
        if (listener != null) {
            // Clears the field before the call, so a later onDismiss cannot report a second time.
            ActionSheetListener l = listener;
            listener = null;
            l.onSheetDismissed(this, isCancel);
        }
    }
}

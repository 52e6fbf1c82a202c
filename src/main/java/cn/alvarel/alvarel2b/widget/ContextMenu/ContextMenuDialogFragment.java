/*
 * newInstance stores a MenuParams in the fragment arguments, and onCreateView reads it back to
 * build one TextView per MenuObject in a vertical LinearLayout. onAttach takes both listeners from
 * the host context when it implements them. onClick works out the row's position from its index in
 * that layout, then reports the click, closes the dialog and reports the dismissal, in that order.
 */
package cn.alvarel.alvarel2b.widget.ContextMenu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvarel.alvarel2b.widget.ContextMenu.interfaces.OnMenuItemClickListener;
import cn.alvarel.alvarel2b.widget.ContextMenu.interfaces.OnMenuItemDismissListener;

/**
 * Menu dialog (after Yalantis Context-Menu): one row per MenuObject, icon beside its title. A tap
 * tells the host activity the row's position and closes the menu.
 */
public class ContextMenuDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "ContextMenuDialogFragment";
    private static final String MENU_PARAMS = "MENU_PARAMS";

    private OnMenuItemClickListener clickListener;
    private OnMenuItemDismissListener dismissListener;

    /**
     * The params go into the arguments rather than a field so they survive fragment re-creation,
     * which is why MenuParams and MenuObject are Serializable.
     */
    public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(MENU_PARAMS, menuParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener the host does not implement stays null, and onClick then skips that call.
        if (context instanceof OnMenuItemClickListener) {
            clickListener = (OnMenuItemClickListener) context;
        }
        if (context instanceof OnMenuItemDismissListener) {
            dismissListener = (OnMenuItemDismissListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, and theme 0 keeps the default theme for
        // that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This needs the arguments set by newInstance.
        MenuParams params = (MenuParams) getArguments().getSerializable(MENU_PARAMS);
        getDialog().setCanceledOnTouchOutside(params.isClosableOutside());
        LinearLayout menu = new LinearLayout(getActivity());
        menu.setOrientation(LinearLayout.VERTICAL);
        for (MenuObject item : params.getMenuObjects()) {
            TextView row = new TextView(getActivity());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            // A resource of 0, the MenuObject default, sets no icon, so only the title shows.
            row.setCompoundDrawablesWithIntrinsicBounds(item.getResource(), 0, 0, 0);
            row.setOnClickListener(this);
            // Rows fill the width, and their height is the params' value used as pixels, not
            // converted from dp.
            menu.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params.getItemHeight()));
        }
        return menu;
    }

    @Override
    public void onClick(View v) {
        // The layout holds only the rows, added in list order, so the child index equals the
        // MenuObject's position; tapping the third row gives 2.
        int position = ((ViewGroup) v.getParent()).indexOfChild(v);
        if (clickListener != null) {
            clickListener.onMenuItemClick(v, position);
        }
        // Dismissal comes between the two callbacks, so the click listener runs while the dialog
        // is still shown.
        dismiss();
        if (dismissListener != null) {
            dismissListener.onMenuItemDismiss(v, position);
        }
    }
}

package cn.alvarel.alvarel2b.widget;

/**
 * Told which button of an ActionSheet was tapped (index of the other buttons) and when the sheet
 * closed; isCancel is true unless one of the other buttons closed it.
 */
public interface ActionSheetListener {
    /**
     * position counts the other buttons from 0; the cancel button never reaches this method.
     */
    void onSheetButtonClicked(ActionSheet actionSheet, int position);

    /**
     * Called once per sheet, whether it closed by a tap, the back key or an outside touch.
     */
    void onSheetDismissed(ActionSheet actionSheet, boolean isCancel);
}

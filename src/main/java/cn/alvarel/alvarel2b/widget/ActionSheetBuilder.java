/*
 * Gathers the titles, the touch-outside flag and the listener through chained setters. show then
 * copies them into the package-private fields of a new ActionSheet and adds the sheet under the
 * tag actionSheet. The builder keeps only the last sheet it showed, and isShowing and hide act on
 * that sheet alone.
 */
package cn.alvarel.alvarel2b.widget;

import android.support.v4.app.FragmentManager;

/**
 * Collects the titles and the listener of an ActionSheet and shows it; also tells whether the sheet
 * it showed is still open and closes it.
 */
public class ActionSheetBuilder {

    private final FragmentManager fragmentManager;
    private String cancelTitle;
    /**
     * Starts empty, so a sheet with no other titles still shows the cancel button on its own.
     */
    private String[] otherTitles = new String[0];
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    private ActionSheet sheet;

    ActionSheetBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public ActionSheetBuilder setCancelButtonTitle(String title) {
        cancelTitle = title;
        return this;
    }

    public ActionSheetBuilder setOtherButtonTitles(String... titles) {
        otherTitles = titles;
        return this;
    }

    public ActionSheetBuilder setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public ActionSheetBuilder setListener(ActionSheetListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call makes a new sheet and replaces the one kept. An earlier sheet stays open and can
     * no longer be closed through hide.
     */
    public ActionSheet show() {
        sheet = new ActionSheet();
        sheet.cancelTitle = cancelTitle;
        sheet.otherTitles = otherTitles;
        sheet.cancelableOnTouchOutside = cancelableOnTouchOutside;
        sheet.listener = listener;
        sheet.show(fragmentManager, "actionSheet");
        return sheet;
    }

    public boolean isShowing() {
        // False before any show, and false once the kept sheet has been dismissed in any way.
        return sheet != null && !sheet.dismissed;
    }

    public void hide() {
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}

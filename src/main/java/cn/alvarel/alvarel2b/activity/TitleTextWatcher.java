/*
 * Listens to edits on a field of KeTangPublishActivity and, after each change, recolours that
 * activity's commitView using colours from the activity's resources.
 */
package cn.alvarel.alvarel2b.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.alvarel.alvarel2b.R;

/**
 * Shows the commit control muted while the title is empty and white once it has text.
 */
class TitleTextWatcher implements TextWatcher {
    final KeTangPublishActivity activity;

    TitleTextWatcher(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is trimmed first, so whitespace counts as empty: "  " gives darker_gray, while
        // " a" gives white.
        activity.commitView.setTextColor(activity.getResources().getColor(
                TextUtils.isEmpty(editable.toString().trim()) ? R.color.darker_gray : R.color.white));
    }
}

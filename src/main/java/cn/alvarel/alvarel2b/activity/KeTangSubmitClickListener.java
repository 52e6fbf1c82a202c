package cn.alvarel.alvarel2b.activity;

/**
 * Forwards the submit button click to the activity's commit handler.
 */
class KeTangSubmitClickListener extends java.lang.Object implements android.view.View.OnClickListener {
    final KeTangPublishActivity activity;

    KeTangSubmitClickListener(KeTangPublishActivity activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onCommitClick();
    }

}

/*
 * Captures an activity and a text, and when run passes both to the static callSuperShowLoading of
 * GradeKaoShiActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class GradeKaoShiMessageTask implements Runnable {
    private final GradeKaoShiActivity_ activity;
    private final String text;

    GradeKaoShiMessageTask(GradeKaoShiActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        GradeKaoShiActivity_.callSuperShowLoading(activity, text);
    }
}

/*
 * Captures an activity, a text and an int code, and when run passes all three to the static
 * callSuperShowToast of GradeKaoShiActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class GradeKaoShiCodeMessageTask implements Runnable {
    private final GradeKaoShiActivity_ activity;
    private final String text;
    private final int code;

    GradeKaoShiCodeMessageTask(GradeKaoShiActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        GradeKaoShiActivity_.callSuperShowToast(activity, text, code);
    }
}

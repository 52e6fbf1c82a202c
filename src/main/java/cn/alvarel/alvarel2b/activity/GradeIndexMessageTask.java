/*
 * Captures an activity, a message text and an int code, and when run forwards both values to the
 * activity's showToast.
 */
package cn.alvarel.alvarel2b.activity;

class GradeIndexMessageTask implements Runnable {
    private final GradeIndexActivity_ activity;
    private final String text;
    private final int code;

    GradeIndexMessageTask(GradeIndexActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        activity.showToast(text, code);
    }
}

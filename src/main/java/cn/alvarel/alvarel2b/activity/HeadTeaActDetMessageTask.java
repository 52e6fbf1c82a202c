/*
 * Captures an activity, a text and an int code, and when run passes all three to the static
 * callSuperShowToast of HeadTeaActDetActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class HeadTeaActDetMessageTask implements Runnable {
    private final HeadTeaActDetActivity_ activity;
    private final String text;
    private final int code;

    HeadTeaActDetMessageTask(HeadTeaActDetActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        HeadTeaActDetActivity_.callSuperShowToast(activity, text, code);
    }
}

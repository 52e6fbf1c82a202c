/*
 * Captures an activity, a text and an int code, and when run forwards all three to the static
 * callSuperShowToast of HeadExamActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class HeadExamMessageTask implements Runnable {
    private final HeadExamActivity_ activity;
    private final String text;
    private final int code;

    HeadExamMessageTask(HeadExamActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        HeadExamActivity_.callSuperShowToast(activity, text, code);
    }
}

/*
 * Captures an activity, a text and an int code, and when run passes all three to the static
 * callSuperShowToast of HeadEvaluateDetailActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class HeadEvaluateDetailMessageTask implements Runnable {
    private final HeadEvaluateDetailActivity_ activity;
    private final String text;
    private final int code;

    HeadEvaluateDetailMessageTask(HeadEvaluateDetailActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        HeadEvaluateDetailActivity_.callSuperShowToast(activity, text, code);
    }
}

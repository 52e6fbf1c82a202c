/*
 * Captures an activity and a text, and when run passes both to the static callSuperShowLoading of
 * HeadEvaluateDetailActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class HeadEvaluateDetailTextTask implements Runnable {
    private final HeadEvaluateDetailActivity_ activity;
    private final String text;

    HeadEvaluateDetailTextTask(HeadEvaluateDetailActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        HeadEvaluateDetailActivity_.callSuperShowLoading(activity, text);
    }
}

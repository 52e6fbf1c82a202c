/*
 * Captures an activity, a text and an int code, and when run passes all three to the static
 * invokeSuperShowToast of HeadSportDetailActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class HeadSportDetailMessageTask implements Runnable {
    private final HeadSportDetailActivity_ activity;
    private final String text;
    private final int code;

    HeadSportDetailMessageTask(HeadSportDetailActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        HeadSportDetailActivity_.invokeSuperShowToast(activity, text, code);
    }
}

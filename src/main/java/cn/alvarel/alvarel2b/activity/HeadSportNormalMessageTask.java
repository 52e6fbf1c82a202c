/*
 * Captures an activity, a text and an int code, and when run passes all three to the static
 * invokeSuperShowPage of HeadSportNormalActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class HeadSportNormalMessageTask implements Runnable {
    private final HeadSportNormalActivity_ activity;
    private final String text;
    private final int code;

    HeadSportNormalMessageTask(HeadSportNormalActivity_ activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    @Override
    public void run() {
        HeadSportNormalActivity_.invokeSuperShowPage(activity, text, code);
    }
}

/*
 * Captures a message and an int type and, when run, passes both unchanged to doShowToast on
 * XueKeIndexActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class XueKeIndexErrorRunnable implements Runnable {

    final XueKeIndexActivity_ activity;
    final String message;
    final int type;

    XueKeIndexErrorRunnable(XueKeIndexActivity_ activity, String message, int type) {
        this.activity = activity;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        activity.doShowToast(message, type);
    }
}

/*
 * Captures a message and an int type and, when run, passes both unchanged to doShowToast on
 * XueKeExamActivity_.
 */
package cn.alvarel.alvarel2b.activity;

class XueKeExamErrorRunnable implements Runnable {

    final XueKeExamActivity_ activity;
    final String message;
    final int type;

    XueKeExamErrorRunnable(XueKeExamActivity_ activity, String message, int type) {
        this.activity = activity;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        activity.doShowToast(message, type);
    }
}

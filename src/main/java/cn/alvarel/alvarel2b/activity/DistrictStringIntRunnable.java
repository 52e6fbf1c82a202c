/*
 * Defers a toast call on DistrictSelecterActivity_. It stores the message and an int, and passes
 * both as extra arguments to callSuperShowToast when run.
 */
package cn.alvarel.alvarel2b.activity;

class DistrictStringIntRunnable implements Runnable {
    final DistrictSelecterActivity_ activity;

    final String text;

    final int value;

    DistrictStringIntRunnable(DistrictSelecterActivity_ activity, String text, int value) {
        this.activity = activity;
        this.text = text;
        this.value = value;
    }

    @Override
    public void run() {
        DistrictSelecterActivity_.callSuperShowToast(activity, text, value);
    }
}

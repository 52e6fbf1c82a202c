/*
 * Defers the one-argument toast call. When this Runnable runs, the stored text goes to
 * DistrictSelecterActivity_.callSuperShowToast.
 */
package cn.alvarel.alvarel2b.activity;

class DistrictStringRunnable implements Runnable {
    final DistrictSelecterActivity_ activity;

    final String text;

    DistrictStringRunnable(DistrictSelecterActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        DistrictSelecterActivity_.callSuperShowToast(activity, text);
    }
}

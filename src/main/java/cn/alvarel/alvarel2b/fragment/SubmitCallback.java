/*
 * One-method callback told whether a submission succeeded, as true or false.
 */
package cn.alvarel.alvarel2b.fragment;

public interface SubmitCallback {
    void onResult(boolean result);
}

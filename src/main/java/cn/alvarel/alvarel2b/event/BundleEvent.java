/*
 * Immutable event carrying an integer code for what happened plus a Bundle of extras, posted on
 * the event bus by the pop-ups.
 */
package cn.alvarel.alvarel2b.event;

import android.os.Bundle;

public class BundleEvent {

    /**
     * 事件码
     */
    public final int code;
    /**
     * Bundle携带对象
     */
    public final Bundle extras;

    public BundleEvent(int code, Bundle extras) {
        this.code = code;
        this.extras = extras;
    }
}

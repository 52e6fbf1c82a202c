/*
 * Captures a fragment and a parsed health response. When run, it hands both to the static
 * PhysicalHeahlthFragment_.callSuperPopulateViews, so the views are filled on whichever thread
 * runs this Runnable.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.reponse.PhysicalHealthResponse;

/**
 * 体质健康数据UI线程实现
 *
 */

class PhysicalHealthUpdateRunnable implements Runnable {
    final PhysicalHeahlthFragment_ fragment;
    final PhysicalHealthResponse response;

    PhysicalHealthUpdateRunnable(PhysicalHeahlthFragment_ fragment, PhysicalHealthResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        PhysicalHeahlthFragment_.callSuperPopulateViews(fragment, response);
    }
}

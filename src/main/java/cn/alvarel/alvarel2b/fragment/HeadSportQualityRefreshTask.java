/*
 * Defers the static callSuperShowDetails call on the held fragment until run; no response data is
 * carried with it.
 */
package cn.alvarel.alvarel2b.fragment;

/**
 * Runnable calling the fragment's callSuperShowDetails.
 */
class HeadSportQualityRefreshTask implements Runnable {
    final HeadSportQualityFragment_ fragment;

    HeadSportQualityRefreshTask(HeadSportQualityFragment_ headSportQualityFragment_) {
        fragment = headSportQualityFragment_;
    }

    @Override
    public void run() {
        HeadSportQualityFragment_.callSuperShowDetails(fragment);
    }
}

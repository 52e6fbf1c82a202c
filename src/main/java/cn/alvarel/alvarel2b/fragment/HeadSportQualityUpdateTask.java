/*
 * Defers the static callSuperPopulateItems call on the held fragment until run, carrying no data
 * besides the fragment.
 */
package cn.alvarel.alvarel2b.fragment;

/**
 * Runnable calling callSuperPopulateItems on the fragment.
 */
class HeadSportQualityUpdateTask implements Runnable {
    final HeadSportQualityFragment_ fragment;

    HeadSportQualityUpdateTask(HeadSportQualityFragment_ headSportQualityFragment_) {
        fragment = headSportQualityFragment_;
    }

    @Override
    public void run() {
        HeadSportQualityFragment_.callSuperPopulateItems(fragment);
    }
}

/*
 * Defers the static callSuperShowData call on the held fragment until run, carrying no other data.
 */
package cn.alvarel.alvarel2b.fragment;

/**
 * Runnable calling callSuperShowData on the fragment.
 */
class HeadSportShapeUpdateTask implements Runnable {
    final HeadSportShapeFragment_ fragment;

    HeadSportShapeUpdateTask(HeadSportShapeFragment_ headSportShapeFragment_) {
        fragment = headSportShapeFragment_;
    }

    @Override
    public void run() {
        HeadSportShapeFragment_.callSuperShowData(fragment);
    }
}

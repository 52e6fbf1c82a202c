/*
 * Defers the static callSuperShowData call on the held fragment until run; the task carries only
 * the fragment and no data of its own.
 */
package cn.alvarel.alvarel2b.fragment;

/**
 * Runnable calling the fragment's callSuperShowData.
 */
class HeadSportFunctionUpdateTask implements Runnable {
    final HeadSportFunctionFragment_ fragment;

    HeadSportFunctionUpdateTask(HeadSportFunctionFragment_ headSportFunctionFragment_) {
        fragment = headSportFunctionFragment_;
    }

    @Override
    public void run() {
        HeadSportFunctionFragment_.callSuperShowData(fragment);
    }
}

/*
 * Animates a ClipImageView's zoom toward a target scale by multiplying by a fixed step about a
 * focus point each frame. It reposts itself until the target is passed, then corrects exactly onto
 * it.
 */
package cn.alvarel.alvarel2b.widget;

/**
 * 缩放步骤 Runnable
 */
class ZoomStepRunnable implements Runnable {

    final ClipImageView view;

    private final float scaleStep;
    private final float targetScale;
    private final float focusX;
    private final float focusY;

    public ZoomStepRunnable(ClipImageView view, float currentScale, float targetScale, float x, float y) {
        this.view = view;
        this.targetScale = targetScale;
        this.focusX = x;
        this.focusY = y;
        // Each frame grows the scale by 7% when zooming in and shrinks it by 7% otherwise; equal
        // scales take the shrinking step.
        if (currentScale < targetScale) {
            scaleStep = 1.07f;
        } else {
            scaleStep = 0.93f;
        }
    }

    public void run() {
        view.scaleMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
        view.applyScaleMatrix();

        final float newScale = view.getScale();
        if ((scaleStep > 1.0f && newScale < targetScale)
                || (scaleStep < 1.0f && targetScale < newScale)) {
            // Keeps stepping until the target is reached or passed; going from 1 to 2 takes 11
            // frames, since 1.07^10 is about 1.967 and 1.07^11 is about 2.105.
            view.postOnAnimationCompat(view, this);
        } else {
            // Removes any overshoot: at 2.105 with a target of 2, this factor is about 0.95 and
            // lands the scale exactly on 2.
            final float delivertScale = targetScale / newScale;
            view.scaleMatrix.postScale(delivertScale, delivertScale, focusX, focusY);
            view.applyScaleMatrix();
        }
    }
}

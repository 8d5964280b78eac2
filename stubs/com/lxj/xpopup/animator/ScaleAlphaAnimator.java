// Stand-in for XPopup's ScaleAlphaAnimator (com.lxj.xpopup, not served on Maven Central): only the members the app calls.
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

/** Scales the content from 0.75 to full size about its centre while fading it in, and back out. */
public class ScaleAlphaAnimator extends PopupAnimator {
    private static final float START_SCALE = 0.75f;

    public ScaleAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        targetView.setAlpha(0f);
        targetView.setScaleX(START_SCALE);
        targetView.setScaleY(START_SCALE);
    }

    @Override
    public void animateShow() {
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(animationDuration).setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().alpha(0f).scaleX(START_SCALE).scaleY(START_SCALE)
                .setDuration(animationDuration).setInterpolator(new DecelerateInterpolator()).start();
    }
}

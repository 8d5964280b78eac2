// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served on Maven Central): only the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup whose layout sits in the middle of the screen, as wide as the layout asks but no wider than
 * getMaxWidth() (or exactly the builder's popupWidth), growing in from the centre.
 */
public class CenterPopupView extends BasePopupView {
    private final FrameLayout centerPopupContainer;
    /** The popup's own layout, inflated from getImplLayoutId() at the first show. */
    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limitWidth(widthMeasureSpec), heightMeasureSpec);
            }
        };
        addView(centerPopupContainer, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void initPopupContent() {
        if (contentView == null && getImplLayoutId() != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
            centerPopupContainer.addView(contentView);
        }
    }

    /** 80% of the screen width unless a subclass says otherwise. */
    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
    }

    private int limitWidth(int widthMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int fixed = popupInfo != null ? popupInfo.popupWidth : 0;
        if (fixed > 0) {
            int width = mode == View.MeasureSpec.UNSPECIFIED ? fixed : Math.min(fixed, size);
            return View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        }
        int max = getMaxWidth();
        if (max > 0 && (mode == View.MeasureSpec.UNSPECIFIED || max < size)) {
            // A layout whose root matches its parent asks for all the width there is.
            boolean fill = mode == View.MeasureSpec.EXACTLY
                    || (contentView != null && contentView.getLayoutParams().width == LayoutParams.MATCH_PARENT);
            return View.MeasureSpec.makeMeasureSpec(max, fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        }
        return widthMeasureSpec;
    }
}

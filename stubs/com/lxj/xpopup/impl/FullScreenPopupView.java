// Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup, not served on Maven Central): only the members the app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/** A popup whose layout fills the screen (centred and no wider than getMaxWidth() when that is set). */
public class FullScreenPopupView extends BasePopupView {
    private final FrameLayout fullPopupContainer;

    public FullScreenPopupView(Context context) {
        super(context);
        fullPopupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = getMaxWidth();
                int size = View.MeasureSpec.getSize(widthMeasureSpec);
                if (max > 0 && max < size) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        addView(fullPopupContainer, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void initPopupContent() {
        if (fullPopupContainer.getChildCount() == 0 && getImplLayoutId() != 0) {
            fullPopupContainer.addView(LayoutInflater.from(getContext())
                    .inflate(getImplLayoutId(), fullPopupContainer, false));
        }
    }
}

// Stand-in for GuideView's DimenUtil (com.binioter.guideview, not served on Maven Central): only the members the app calls.
package com.binioter.guideview;

import android.content.Context;

public class DimenUtil {
    private DimenUtil() {
    }

    /** dp to whole pixels for this context's screen density. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

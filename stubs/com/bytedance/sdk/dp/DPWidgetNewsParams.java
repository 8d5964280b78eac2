// Stand-in for the content SDK (see DPSdk): which channel the news list widget shows and whom it reports to.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    boolean showRefreshAnim;
    String category = "__all__";
    IDPNewsListener listener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    /** Whether the list says that it loads while it does. */
    public DPWidgetNewsParams showRefreshAnim(boolean show) {
        showRefreshAnim = show;
        return this;
    }

    /** The channel; "__all__" is every channel. */
    public DPWidgetNewsParams channelCategory(String category) {
        this.category = category;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }
}

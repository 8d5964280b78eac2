// Stand-in for the drama content SDK (see DPSdk): how the player widget lays itself out and whom it reports to.
package com.bytedance.sdk.dp;

public class DPDramaDetailConfig {
    int bottomOffset;
    int scriptTipsTopMargin;
    IDPDramaListener listener;

    /** mode: the player's kind; the stand-in has one. */
    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig();
    }

    /** Room (dp) left free under the player. */
    public DPDramaDetailConfig bottomOffset(int dp) {
        bottomOffset = dp;
        return this;
    }

    /** Space (dp) above the drama's title. */
    public DPDramaDetailConfig scriptTipsTopMargin(int dp) {
        scriptTipsTopMargin = dp;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    /** The stand-in's player shows no ads, so there is nothing to tell such a listener. */
    public DPDramaDetailConfig adListener(Object listener) {
        return this;
    }
}

// Stand-in for the ad SDK's interstitial (CP) ad (see AdSdk): showing it reports shown and closed in turn.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class InterstitialAd {
    public interface Listener { void onShow(); void onClose(); }

    private final String codeId;

    InterstitialAd(String codeId) { this.codeId = codeId; }

    public String getCodeId() { return codeId; }

    public void show(Activity activity, Listener listener) {
        listener.onShow();
        listener.onClose();
    }
}

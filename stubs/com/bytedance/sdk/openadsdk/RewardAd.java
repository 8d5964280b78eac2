// Stand-in for the ad SDK's reward ad (see AdSdk): showing it reports shown, reward and closed in turn.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class RewardAd {
    public interface Listener { void onShow(); void onReward(boolean verify); void onClose(); }

    private final String codeId;
    private boolean shown;

    RewardAd(String codeId) { this.codeId = codeId; }

    public String getCodeId() { return codeId; }

    public boolean isReady() { return !shown; }

    public void show(Activity activity, Listener listener) {
        shown = true;
        listener.onShow();
        listener.onReward(true);
        listener.onClose();
    }
}

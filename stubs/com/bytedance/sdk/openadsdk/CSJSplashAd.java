// Stand-in for the ad SDK's splash ad (see AdSdk): a placeholder view and a ready flag.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class CSJSplashAd {
    public final class MediationManager {
        /** Ready until the ad has been shown once. */
        public boolean isReady() { return !shown; }
    }

    private final String codeId;
    private final MediationManager mediationManager = new MediationManager();
    private boolean shown;

    CSJSplashAd(String codeId) { this.codeId = codeId; }

    public String getCodeId() { return codeId; }

    public MediationManager getMediationManager() { return mediationManager; }

    public View getSplashView(Context context) {
        shown = true;
        return AdSdk.placeholder(context, "开屏广告", Color.rgb(0x3F, 0x51, 0xB5));
    }
}

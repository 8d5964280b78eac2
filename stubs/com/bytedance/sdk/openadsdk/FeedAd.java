// Stand-in for the ad SDK's feed (native) ad (see AdSdk): a placeholder view for a list row.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class FeedAd {
    private final String codeId;

    FeedAd(String codeId) { this.codeId = codeId; }

    public String getCodeId() { return codeId; }

    public View getView(Context context) {
        return AdSdk.placeholder(context, "信息流广告", Color.rgb(0x00, 0x79, 0x6B));
    }
}

// Stand-in for the WeChat login SDK (a sign-in service, not rebuilt): an authorization answers at once
// with a code made from its input, "wx-code:" + state, which the backend stand-in checks.
package com.tencent.mm.opensdk;

import android.content.Context;

public final class WeChatAuth {
    public interface Callback { void onCode(String code); void onCancel(); }

    private WeChatAuth() {}

    public static void authorize(Context context, String state, Callback callback) {
        if (state == null || state.isEmpty()) callback.onCancel();
        else callback.onCode("wx-code:" + state);
    }
}

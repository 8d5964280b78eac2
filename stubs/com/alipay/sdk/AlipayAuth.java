// Stand-in for the Alipay authorization SDK (a payment sign-in service, not rebuilt): an authorization answers
// at once with a code made from its input, "alipay-code:" + state, which the backend stand-in checks.
package com.alipay.sdk;

import android.content.Context;

public final class AlipayAuth {
    public interface Callback { void onCode(String code); void onCancel(); }

    private AlipayAuth() {}

    public static void authorize(Context context, String state, Callback callback) {
        if (state == null || state.isEmpty()) callback.onCancel();
        else callback.onCode("alipay-code:" + state);
    }
}

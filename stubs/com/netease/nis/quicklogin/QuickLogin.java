// Stand-in for NetEase Yidun's one-tap phone login SDK (an outside verification service, not rebuilt): the
// carrier's answer is the device's own number (the SIM's line number, read with READ_PHONE_STATE). The token
// pair is made from it, "yd-token:" + number and "yd-access:" + number, and the backend stand-in checks it.
package com.netease.nis.quicklogin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public final class QuickLogin {
    public interface TokenCallback { void onSuccess(String token, String accessToken); void onError(String msg); }

    private QuickLogin() {}

    public static void onePass(Context context, TokenCallback callback) {
        String number = null;
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        }
        if (number == null || number.isEmpty()) callback.onError("无法获取本机号码");
        else callback.onSuccess("yd-token:" + number, "yd-access:" + number);
    }
}

// Stand-in for NetEase Yidun's CaptchaListener (com.netease.nis.captcha, an outside verification SDK not rebuilt here): only the members the app calls.
package com.netease.nis.captcha;

/** What a captcha run reports: ready, the verdict with its token, an error, and how it closed. */
public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}

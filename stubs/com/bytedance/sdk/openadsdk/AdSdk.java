// Stand-in for the ad SDK (not served, not rebuilt): start, splash, reward, interstitial and feed ads that fill at once
// with a plain placeholder view. Written from the app's own ad wrappers (com.garrilix.ad.msdk).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdSdk {
    public interface StartCallback { void onStart(int code, String msg); }

    public interface LoadCallback<T> { void onLoad(T ad); void onError(int code, String msg); }

    private static boolean started;

    private AdSdk() {}

    /** Starts the SDK with the app's product sign and token; both must be given. */
    public static void start(Context context, String productSign, String appToken, StartCallback callback) {
        started = productSign != null && !productSign.isEmpty() && appToken != null && !appToken.isEmpty();
        if (started) callback.onStart(0, "ok");
        else callback.onStart(-1, "missing product sign or token");
    }

    public static boolean isStarted() { return started; }

    public static void loadSplashAd(String codeId, LoadCallback<CSJSplashAd> callback) {
        if (!started) callback.onError(-2, "sdk not started");
        else callback.onLoad(new CSJSplashAd(codeId));
    }

    public static void loadRewardAd(String codeId, LoadCallback<RewardAd> callback) {
        if (!started) callback.onError(-2, "sdk not started");
        else callback.onLoad(new RewardAd(codeId));
    }

    public static void loadInterstitialAd(String codeId, LoadCallback<InterstitialAd> callback) {
        if (!started) callback.onError(-2, "sdk not started");
        else callback.onLoad(new InterstitialAd(codeId));
    }

    public static void loadFeedAd(String codeId, LoadCallback<FeedAd> callback) {
        if (!started) callback.onError(-2, "sdk not started");
        else callback.onLoad(new FeedAd(codeId));
    }

    /** The placeholder an ad shows: one solid block with a word on it. */
    static View placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }
}

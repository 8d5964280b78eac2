/*
 * Runs the launch screen: a simulated progress bar advances through delayed handler messages while
 * app config is fetched, the user logs in, the ad SDK logs in and a splash ad may be loaded.
 * Control runs initView → requestSplashData → onLoginResult or onLoadError →
 * AdSdkHelper.requestLogin → onInitNext → continueSplash → tryShowAd. The ad-dismiss callback and
 * the bar reaching 100 both end in navigateNext. navigateNext picks the agreement screen, a local
 * web page, an RTA check or MainActivity from the guide flag and the stored "KEY_TO_MAIN_ACTIVITY"
 * style; isAdShown and isFinishing block a second ad load and navigation during a pending logout.
 */
package com.garrilix.splash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.TopOnSplashPresenter;
import com.garrilix.ad.msdk.presenter.AdPreloader;
import com.garrilix.ad.msdk.presenter.AdConfigPreloader;
import com.garrilix.ad.msdk.AdSdkHelper;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.splash.R;
import com.garrilix.splash.viewmodel.HomeSplashViewModel;
import com.garrilix.statistics.Statistics;
import com.garrilix.statistics.ReportEvent;
import com.garrilix.tool.ToolWebActivity;
import com.brivalio.v.show.report.ReportHelper;

import unnamed.AdDismissListener;
import unnamed.SpConfig;
import unnamed.TaskScheduler;
import unnamed.RtaCallback;
import unnamed.UserSessionManager;
import unnamed.SplashActionListener;
import unnamed.LogoutManager;
import unnamed.AppConfigHolder;
import unnamed.RtaChecker;
import unnamed.SplashAdManager;
import unnamed.SplashHandler;
import unnamed.DebugConfig;
import unnamed.DPSdkHelper;
import unnamed.SimpleRunnable;
import unnamed.SplashAdPresenter;
import unnamed.ToastHelper2;
import unnamed.PageTracker;

/**
 * 自定义的开屏页面
 */
@Route(path = "/library_mvvm/HomeSplashActivity")
public class HomeSplashActivity extends BaseNoDbActivity<HomeSplashViewModel> implements SplashHandler.SplashHandlerCallback,
                                                                                        AdDismissListener, SplashActionListener, RtaCallback {
    private String logTag = "JLHomeSplashPresenter";

    private RelativeLayout progressLayout;
    private ImageView imageBg;
    private SplashAdPresenter splashAdPresenter;
    private FrameLayout adContent;
    private TextView skipTv;
    private TextView desTv;
    private StripeProgressBar progressBar;
    private boolean showGuide;
    /**
     * Calls back into handleMsg with this activity as its callback; onDestroy sets it to null, so
     * later users check for null first.
     */
    private SplashHandler handler = new SplashHandler(this);

    /**
     * Current bar value, fed back into updateProgress on every 1002 tick; it climbs until it
     * reaches 100.
     */
    private int progress;
    /**
     * Delay before the next tick, recomputed from the new progress value on each tick.
     */
    private int intervalTime = 100;//进度条刷新的时间
    private AppConfigHolder appConfigManager;

    /**
     * Set only when the presenter's startLoad is actually called, so continueSplash and onResume
     * never start a second load.
     */
    private boolean isAdShown = false; // 标记广告是否已经展示
    /**
     * When true, tryShowAd skips the isSplashAllowed gate.
     */
    private boolean isFromBackground = false;
    private TextView userIdTv;
    /**
     * Counts every onLoadError call, including "reLoad"; initView resets it to 0.
     */
    private int loadErrorCount;

    private RtaChecker rtaChecker;
    /**
     * Set by the "exit" error so navigateNext does nothing while the delayed logout is pending;
     * continueSplash clears it.
     */
    private boolean isFinishing;

    /**
     * Shows the uid for one second after login, and only when the config holds a non-empty uid.
     */
    private void showUserId() {
        if (userIdTv == null || isDestroy()) return;
        AppConfigBean.UserDataBean user = AppConfigHolder.instance.getUserData();
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            userIdTv.setVisibility(View.VISIBLE);
            userIdTv.setText(user.getUid());

            // 设置定时器，1秒后隐藏 tv_user_id
            TaskScheduler.schedule(new SimpleRunnable() {
                @Override
                public void run() {
                    // 再次检查 Activity 是否销毁，避免空指针异常
                    if (!isDestroy() && userIdTv != null) {
                        userIdTv.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Runs on the UI thread once the ad SDK login returns. The style is applied again, and the ad
     * gates and preloads run only if no ad load has started.
     */
    private void continueSplash() {
        applyLoadingStyle();
        if (!isAdShown) {  // 防止重复展示广告
            tryShowAd();
            preloadAds();
        }

        isFinishing = false;
    }

    // 开屏自定义页面布局
    @Override
    public int layoutId() {
        return R.layout.home_splash_activity;
    }

    // 开屏广告消失
    @Override
    public void onAdDismiss() {
        navigateNext();
    }

    /**
     * A chain of gates in which any failure navigates straight on. Style 1 needs the store switch
     * and style 0 the xxl switch; other values skip both. The daily flag, the blocked flag and,
     * unless coming from background, the allowed flag follow. With style 0 and the skipped flag
     * the activity just finishes. If the presenter is null, nothing happens here, and the progress
     * bar later reaches 100 and navigates.
     */
    private void tryShowAd() {
        int style = SpConfig.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if (style == 1 && !AppConfigHolder.instance.isStoreKpSwitch()) {
            navigateNext();
            return;
        }
        if (style == 0 && !AppConfigHolder.instance.isXxlKpSwitch()) {
            navigateNext();
            return;
        }
        if (!AppConfigHolder.instance.getIs_today_need_splash()) {
            navigateNext();
            return;
        }
        if (AppConstants.instance.isSplashBlocked()) {
            navigateNext();
            return;
        }

        if (!isFromBackground) {
            if (!AppConstants.instance.isSplashAllowed()) {
                navigateNext();
                return;
            }
        }

        if (style == 0 && AppConstants.instance.isSplashSkipped()) {
            finish();
            return;
        }
        if (splashAdPresenter != null) {
            isAdShown = true;
            splashAdPresenter.startLoad();
            AppConstants.instance.setSplashShowing(true);
            PageTracker.getInstance().track(AppConstants.instance.getApplicationContext(), "count_splash_load");
        }
    }

    // 开屏自定义页面-进度条变化
    private void updateProgress(int proValue) {
        Log.e("777777", "updateProgress-progress:" + proValue);
        Log.e("777777", "isDestroy():" + isDestroy());
        if (isDestroy() || desTv == null || progressBar == null || progressLayout == null) return;
        // Below or at 80 the bar jumps 5 from an even value and 4 from an odd one, so
        // 0→5→9→13…→77→81. From 81 it moves by 1 per tick.
        if (progress <= 80) {
            if (proValue % 2 == 0) {
                progress = proValue + 5;
            } else {
                progress = proValue + 4;
            }
        } else {
            progress = proValue + 1;
        }
        // On each tick the label is rewritten: style 1 shows the literal text, which replaces the
        // start_page string set by applyLoadingStyle, and any other style shows the feed string.
        if (progress < 100) {
            int style = SpConfig.getInt("KEY_TO_MAIN_ACTIVITY", 1);
            boolean isStoreStyle = style == 1;
            String loadingMsg = isStoreStyle ? "正在加载资源数据…" : getString(R.string.feed_start_page_loading_text);
            desTv.setText(loadingMsg);
            progressBar.setProgress(progress);

            // Ticks slow down near the end. From 5 up, the delays add up to 58400 ms (100 + 1800 +
            // 300 + 200 + 2000 + 24000 + 20000 + 10000), so an uninterrupted bar reaches 100 after
            // about 58 seconds. At 99 no branch matches and the previous 10000 ms is kept.
            if (progress < 10) {
                intervalTime = 50;
            } else if (progress < 30) {
                intervalTime = 100;
            } else if (progress < 60) {
                intervalTime = 100;
            } else if (progress < 85) {
                intervalTime = 100;
            } else if (progress < 87) {
                intervalTime = 100;
            } else if (progress < 89) {
                intervalTime = 1000;
            } else if (progress < 94) {
                intervalTime = 3000;
            } else if (progress < 97) {
                intervalTime = 3000;
            } else if (progress < 99) {
                intervalTime = 10000;
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1002, intervalTime);
            }
        } else {
            // Reached once progress is 100, which ends the splash even if no ad has been shown.
            finishProgress(); // 确保进度条和指示已隐藏
            navigateNext();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content view is set, so these window calls run
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);       //隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Log.d(logTag, " 重新创建splash");
        Intent intent = getIntent();
        // If the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at
        // once instead of running the splash again.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.d(logTag, " 重新创建splash1111");
            finish();
            return;
        }

        SplashAdManager.instance.setLoadCallback(new SplashAdManager.SplashLoadCallback() {
            @Override
            public void onSplashLoadSuccess() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending 1002 ticks and any other queued messages so none reach the activity
            // after it is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Clears the showing flag that tryShowAd sets when it starts a load.
        AppConstants.instance.setSplashShowing(false); // 重置状态
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back and Home are consumed, so the back key cannot leave the splash; other keys go
            // to the default handling.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the progress ticks while paused; onResume starts them again.
        if (handler.hasMessages(1002)) {
            handler.removeMessages(1002);
        }
        if (splashAdPresenter != null) {
            splashAdPresenter.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts ticking only if no tick is queued, which avoids running two tick chains at the
        // same time.
        if (!handler.hasMessages(1002)) {
            handler.sendEmptyMessage(1002);
        }
        if (rtaChecker == null) {
            // Created lazily on first resume; navigateAfterRta skips the check while this is still
            // null.
            rtaChecker = new RtaChecker(this);
        }
        if (splashAdPresenter != null) {
            splashAdPresenter.resume();
        }
        // A cached ad that is already ready is shown directly. Otherwise, unless an ad is already
        // under way, all of tryShowAd's gates are evaluated again.
        CSJSplashAd mCacheSplashAd = SplashAdManager.instance.getCacheSplashAd();
        if (mCacheSplashAd != null) {
            Log.e("HomeSplashPresenter", "mCacheSplashAd-isReady111:" + mCacheSplashAd.getMediationManager().isReady());
            // 如果广告已预加载但尚未展示，则强制展示
            TopOnSplashPresenter topOnSplashPresenter = (TopOnSplashPresenter) splashAdPresenter;
            topOnSplashPresenter.isResumed = true;
            if (mCacheSplashAd.getMediationManager().isReady()) {
                topOnSplashPresenter.showAd();
            } else if (!isAdShown) {
                tryShowAd();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashAdPresenter != null) {
            splashAdPresenter.stop();
        }
    }

    /**
     * The RTA result does not change the destination: success and failure both open MainActivity
     * unless the activity is destroyed.
     */
    @Override
    public void onRtaSuccess(@Nullable RtaIsTargetBean bean) {
        if (isDestroy()) {
            return;
        }
        startMainActivity();
    }

    @Override
    public void onLoadError(String errMsg) {
        Log.e("gaohua", "errMsg:" + errMsg);
        // Ads are cleared before the destroyed check, so this happens on every error.
        AdSdkHelper.clearAd(AppConstants.instance, null, false);
        if (isDestroy()) {
            return;
        }
        loadErrorCount++;
        // "exit" shows a toast, blocks navigation through isFinishing and logs out after 2 s.
        // "YDFailExit" only logs out after 2 s. "reLoad" clears the session and requests again.
        if ("exit".equals(errMsg)) {
            isFinishing = true;
            ToastHelper2.showToast("您已成功注销账号，感谢您的使用！");
            TaskScheduler.schedule(new SimpleRunnable() {
                @Override
                public void run() {
                    if (isDestroy()) return;
                    LogoutManager.getInstance().logout();
                }
            }, 2000);
        } else if(TextUtils.equals("YDFailExit",errMsg)){
            TaskScheduler.schedule(new SimpleRunnable() {
                @Override
                public void run() {
                    if (isDestroy()) return;
                    LogoutManager.getInstance().logout();
                }
            }, 2000);
        } else if ("reLoad".equals(errMsg)) {
            UserSessionManager.getInstance().clear();
            requestSplashData();
        } else {
            // The counter is raised before this check, so with only generic errors the first and
            // second retry and the third shows the message and logs out. An earlier "reLoad" also
            // counts toward the 3.
            if (loadErrorCount < 3) {
                requestSplashData();
            } else {
                ToastHelper2.showToast(errMsg);
                TaskScheduler.schedule(new SimpleRunnable() {
                    @Override
                    public void run() {
                        if (isDestroy()) return;
                        LogoutManager.getInstance().logout();
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onRtaFailed(@NonNull String reason) {
        if (isDestroy()) {
            return;
        }
        startMainActivity();
    }

    /**
     * The code and msg arguments are not read. The method reports the launch, shows the uid,
     * starts the drama SDK, then logs in to the ad SDK with the group key and value from config;
     * its result goes to onInitNext.
     */
    @Override
    public void onLoginResult(int code, String msg) {
        ReportHelper.instance.reportLaunch();
        Statistics.instance.get().report(new ReportEvent(AppConfigHolder.instance.getReporting_interval()));
        showUserId();
        // The drama content SDK starts with the login; it posts DPInitEvent when it is up.
        DPSdkHelper.init();
        String productSign = AppConfigHolder.instance.getLiuliang_group_key();
        String appToken = AppConfigHolder.instance.getLiuliang_group_value();
        AdSdkHelper.requestLogin(AppConstants.instance, productSign, appToken, (initCode, initMsg) -> onInitNext(initCode, initMsg), false);

    }

    @Override
    public void onNoop() {
        // 无操作
    }

    /**
     * Returns early if the activity is destroyed. Otherwise continueSplash, which touches views,
     * is posted to the UI thread.
     */
    private void onInitNext(int code, String msg) {
        Log.d("GMAd-Init", "next() called with: code = [" + code + "], msg = [" + msg + "]");
        if (isDestroy()) {
            return;
        }
        runOnUiThread(() -> continueSplash());
    }

    // 按首页类型切换加载页背景与进度条样式
    private void applyLoadingStyle() {
        int style = SpConfig.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        boolean isFeedStyle = style != 1;
        if (imageBg == null) return;

        if (isFeedStyle) {
            imageBg.setImageResource(R.mipmap.loading_bg_feed);
            desTv.setTextSize(13);
            desTv.setText(getString(R.string.feed_start_page_loading_text));
            desTv.setTextColor(getColor(R.color.splash_tv_feed));
            desTv.getPaint().setFakeBoldText(true);
            progressBar.setProgressImage(AppCompatResources.getDrawable(this, R.drawable.bg_feed_start_loading_progress_foreground));
            progressBar.setProgressBackground(getColor(R.color.splash_progress_background_feed));
        } else {
            imageBg.setImageResource(R.mipmap.loading_bg);
            desTv.setTextSize(13);
            desTv.setText(getString(R.string.start_page_loading_text));
            desTv.setTextColor(getColor(R.color.splash_tv));
            desTv.getPaint().setFakeBoldText(true);
            progressBar.setProgressImage(AppCompatResources.getDrawable(this, R.mipmap.bg_start_loading_progress_foreground));
            progressBar.setProgressBackground(getColor(R.color.splash_progress_background));
        }
    }

    // 开屏自定义页面-初始化数据
    @Override
    public void initView(Bundle savedInstanceState) {
        // Read before anything else, so tryShowAd knows whether to skip the isSplashAllowed gate.
        isFromBackground = getIntent().getBooleanExtra("is_from_background", false);
        Log.d(logTag, " initView");
        initImmersionBar();
        adContent = findViewById(R.id.ad_splash_content);
        desTv = findViewById(R.id.desTv);
        skipTv = findViewById(R.id.skip_tv);
        progressBar = findViewById(R.id.progress);
        progressLayout = findViewById(R.id.progressLay);
        userIdTv = findViewById(R.id.tv_user_id);
        progressBar.setMax(100);
        // Starts the tick chain right away; onResume will then find this message queued and not
        // send another.
        handler.sendEmptyMessage(1002);
        showGuide = SpConfig.getBoolean("KEY_SHOW_GUIDE", true);
        loadErrorCount = 0;

        imageBg = findViewById(R.id.image_bg);
        applyLoadingStyle(); // 统一初始化加载界面
        // showGuide defaults to true, so on a first run the activity skips the config request and
        // the presenter and goes to the agreement screen.
        if (showGuide) {//去协议提示界面
            navigateNext();
        } else {
            PageTracker.getInstance().track(AppConstants.instance.getApplicationContext(), "count_splash");
            // The presenter is created before the config request, so it exists by the time
            // tryShowAd runs after login.
            splashAdPresenter = new TopOnSplashPresenter(this, adContent, this, skipTv);
            //初始化配置
            requestSplashData();
        }
    }

    private void requestSplashData() {
        // Each call, including every retry from onLoadError, builds a fresh holder with this
        // activity as its listener.
        appConfigManager = new AppConfigHolder(this);
        appConfigManager.init();
    }

    // 跳转统一方法
    private void navigateNext() {
        // Does nothing once the activity is destroyed or an "exit" logout is pending.
        if (isDestroy() || isFinishing) return;
        // If the splash is not the task root, it closes without an animation and goes nowhere.
        if (!isTaskRoot()) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        if (showGuide) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtras(new Bundle());
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        } else {
            // After a 2 s delay (100 ms in debug), style 1 opens the bundled H5 page. Any other
            // style goes through the RTA check if the switch is on, otherwise straight to
            // MainActivity.
            TaskScheduler.schedule(new SimpleRunnable() {
                @Override
                public void run() {
                    if (isDestroy()) return;
                    int style = SpConfig.getInt("KEY_TO_MAIN_ACTIVITY", 1);
                    if (style == 1) {
                        ToolWebActivity.jump(HomeSplashActivity.this, "file:///android_asset/h5/index.html");
                        finish();
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else {
                        if (AppConfigHolder.instance.isZfb_rta_switch()) {
                            navigateAfterRta();
                        } else {
                            startMainActivity();
                        }
                    }
                }
            }, DebugConfig.isDebug ? 100 : 2000);
        }
    }

    private void navigateAfterRta() {
        // The check runs only when isRta_is_tx is false and the checker exists; its answer comes
        // back through onRtaSuccess or onRtaFailed. In every other case MainActivity opens
        // directly.
        if (!AppConfigHolder.instance.isRta_is_tx()) {
            if (rtaChecker != null) {
                rtaChecker.check();
                return;
            }
        }
        startMainActivity();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }


    @Override
    public void handleMsg(Message msg) {
        // Only message 1002 does work; it feeds the stored progress back into updateProgress.
        Log.e(logTag, "msg = " + msg.what + " INTERVAL_TIME = " + intervalTime);
        if (msg.what == 1002) {
            updateProgress(progress);
        }
    }

    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    /**
     * Sets the bar to 100, hides it and removes all queued messages, so no further tick reaches
     * updateProgress.
     */
    private void finishProgress() {
        if (isDestroy() || desTv == null || progressBar == null || progressLayout == null) return;
        progressBar.setProgress(100);
        progressLayout.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void preloadAds() {
        // Preloading runs only when shouldPreload() returns false.
        if (!AppConstants.instance.shouldPreload()) {
            AdPreloader.preload(this);
            AdConfigPreloader.preloadConfig(this);
        }
    }

}

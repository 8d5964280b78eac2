// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served on Maven Central): only the members the app calls.
package com.lxj.xpopup.core;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup: this view fills a full-screen, transparent Dialog over the activity of its context,
 * with the shadow colour behind its content. show() creates the content once (initPopupContent, then
 * onCreate), shows the dialog and animates in, then calls onShow; dismiss() animates out, closes the
 * dialog and calls onDismiss. A tap outside the content or the back key dismisses it unless the
 * builder said otherwise. As a LifecycleOwner it is CREATED from the first show, RESUMED while shown
 * and DESTROYED after each dismiss.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int DISMISSED = 0;
    private static final int SHOWING = 1;
    private static final int SHOWN = 2;
    private static final int DISMISSING = 3;

    public PopupInfo popupInfo;
    public Dialog dialog;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private int status = DISMISSED;
    private boolean created;
    private PopupAnimator contentAnimator;
    private ValueAnimator shadowAnimator;
    private Lifecycle hostLifecycle;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY && status != DISMISSED) {
            handler.removeCallbacksAndMessages(null);
            finishDismiss();
        }
    };
    private final Runnable afterShow = () -> {
        status = SHOWN;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
    };
    private final Runnable afterDismiss = this::finishDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView show() {
        if (status == SHOWING || status == SHOWN) return this;
        Activity activity = findActivity(getContext());
        if (activity == null && popupInfo != null) activity = findActivity(popupInfo.hostContext);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        if (status == DISMISSING) {
            handler.removeCallbacks(afterDismiss);
            finishDismiss();
        }
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (dialog == null) dialog = createDialog(activity);
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        status = SHOWING;
        if (activity instanceof LifecycleOwner) {
            hostLifecycle = ((LifecycleOwner) activity).getLifecycle();
            hostLifecycle.addObserver(hostObserver);
        }
        dialog.show();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        contentAnimator = getPopupAnimator();
        if (contentAnimator != null) {
            contentAnimator.initAnimator();
            contentAnimator.animateShow();
        }
        animateShadow(Color.TRANSPARENT, popupInfo.shadowBgColor);
        handler.postDelayed(afterShow, getAnimationDuration());
        return this;
    }

    public void dismiss() {
        if (status == DISMISSED || status == DISMISSING) return;
        handler.removeCallbacks(afterShow);
        status = DISMISSING;
        if (contentAnimator != null) contentAnimator.animateDismiss();
        animateShadow(popupInfo.shadowBgColor, Color.TRANSPARENT);
        handler.postDelayed(afterDismiss, getAnimationDuration());
    }

    public boolean isShow() {
        return status == SHOWING || status == SHOWN;
    }

    /** The frame that holds the popup's own layout. */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** The popup's own layout, inflated from getImplLayoutId(). */
    public View getPopupImplView() {
        View content = getPopupContentView();
        return content instanceof ViewGroup ? ((ViewGroup) content).getChildAt(0) : content;
    }

    public int getAnimationDuration() {
        return popupInfo != null ? popupInfo.animationDuration : new PopupInfo().animationDuration;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The popup's own layout; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The widest the content may be, in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** The content's show/dismiss animation; null shows and hides it as it is. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Puts the popup's own layout into the content frame; called once, before onCreate. */
    protected void initPopupContent() {
    }

    /** Called once, at the first show, after the content is in place. */
    protected void onCreate() {
    }

    /** Called each time the popup has finished appearing. */
    protected void onShow() {
    }

    /** Called each time the popup has gone. */
    protected void onDismiss() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.dismissOnTouchOutside) {
            View content = getPopupContentView();
            float x = event.getX();
            float y = event.getY();
            boolean inside = content != null && x >= content.getLeft() && x < content.getRight()
                    && y >= content.getTop() && y < content.getBottom();
            if (!inside) dismiss();
        }
        // The popup covers the activity: no touch goes through it.
        return true;
    }

    private void finishDismiss() {
        status = DISMISSED;
        if (shadowAnimator != null) shadowAnimator.cancel();
        if (hostLifecycle != null) {
            hostLifecycle.removeObserver(hostObserver);
            hostLifecycle = null;
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            // The window goes; a later show() makes a new one around the same content.
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            dialog = null;
        }
    }

    private Dialog createDialog(Activity activity) {
        Dialog newDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        newDialog.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newDialog.setCancelable(false);
        newDialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        });
        Window window = newDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The shadow is this view's own background.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return newDialog;
    }

    private void animateShadow(int from, int to) {
        if (shadowAnimator != null) shadowAnimator.cancel();
        shadowAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        shadowAnimator.setDuration(getAnimationDuration());
        shadowAnimator.addUpdateListener(animation -> setBackgroundColor((Integer) animation.getAnimatedValue()));
        setBackgroundColor(from);
        shadowAnimator.start();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
